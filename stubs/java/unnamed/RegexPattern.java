// Stand-in for the shrinker's merged regular-expression base RegexPattern (not in the first commit) that
// unnamed/SafePattern extends: it keeps the JDK pattern it is made with; matcher gives a matcher over the input.
package unnamed;

import java.util.regex.Pattern;

public abstract class RegexPattern {
    public final Pattern pattern;

    protected RegexPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    public abstract RegexMatcher matcher(String input);
}
