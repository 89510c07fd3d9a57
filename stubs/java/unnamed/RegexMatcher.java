// Stand-in for the shrinker's merged matcher type RegexMatcher (not in the first commit) that RegexPattern.matcher
// and unnamed/SafePattern give; SafePattern calls no member of it.
package unnamed;

public interface RegexMatcher {
}
