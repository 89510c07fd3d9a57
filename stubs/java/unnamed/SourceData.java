// Stand-in type for a media player that the merged class unnamed/SourceHolder2 names (not in the first commit):
// only the members it uses.
package unnamed;

public interface SourceData {
}
