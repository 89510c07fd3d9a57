// Stand-in for a merged library type, TextLayoutCache (not in the first commit): TextSubstitutionInfo only
// keeps one, compares it and hashes it, so it is an empty interface.
package unnamed;

public interface TextLayoutCache {
}
