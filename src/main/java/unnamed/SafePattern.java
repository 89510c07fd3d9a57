/*
 * A regex wrapper whose compiling and matching go through RE2/J instead of java.util.regex. The
 * base class receives one shared, empty java.util.regex pattern, while matcher and toString both
 * use the RE2/J pattern.
 */
package unnamed;

import java.util.regex.Pattern;

import org.jsoup.helper.ValidationException;

public final class SafePattern extends RegexPattern {
	public static final Pattern EMPTY_PATTERN = Pattern.compile("");
	public final com.google.re2j.Pattern re2Pattern;

	public SafePattern(com.google.re2j.Pattern re2Pattern) {
		super(EMPTY_PATTERN);
		this.re2Pattern = re2Pattern;
	}

	public static SafePattern compile(String regex) {
		try {
			com.google.re2j.Pattern re2Pattern = com.google.re2j.Pattern.compile(regex);
			return new SafePattern(re2Pattern);
		} catch (RuntimeException e) {
			throw new ValidationException("Pattern syntax error: " + e.getMessage());
		} catch (OutOfMemoryError | StackOverflowError e) {
			throw new ValidationException("Pattern complexity error");
		}
	}

	@Override
	public final RegexMatcher matcher(String input) {
		com.google.re2j.Matcher re2Matcher = re2Pattern.matcher(input);
		return new Re2Matcher(re2Matcher);
	}

	@Override
	public final String toString() {
		return re2Pattern.toString();
	}
}
