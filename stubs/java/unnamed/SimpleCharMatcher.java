// Stand-in for the shrinker's merged char-matcher base that the merged class unnamed/EmptyCharMatcher extends
// (not in the first commit): its user calls no member of it.
package unnamed;

public abstract class SimpleCharMatcher {
}
