// Stand-in type for a media player that the merged class unnamed/BufferState names (not in the first commit):
// only the members it uses.
package unnamed;

public interface TrackInfo {
}
