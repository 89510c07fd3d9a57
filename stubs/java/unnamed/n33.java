// Stand-in type that the merged interface unnamed/MediaCodecApi names (not in the first commit): the
// candidate that MediaCodecApi.accepts weighs; MediaCodecApi uses no member of it.
package unnamed;

public interface n33 {
}
