// Stand-in for the shrinker's merged marker interface si2 (not in the first commit) that unnamed/LineReaderIterator
// implements beside Iterator; it has no members.
package unnamed;

public interface si2 {
}
