// Stand-in for the shrinker's merged matcher Re2Matcher (not in the first commit) that unnamed/SafePattern makes:
// the RegexMatcher over an RE2/J matcher, which it keeps.
package unnamed;

import com.google.re2j.Matcher;

public final class Re2Matcher implements RegexMatcher {
    public final Matcher matcher;

    public Re2Matcher(Matcher matcher) {
        this.matcher = matcher;
    }
}
