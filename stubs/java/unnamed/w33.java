// Stand-in type that the merged interface unnamed/MediaCodecApi names (not in the first commit): the listener
// of MediaCodecApi.setCallback; MediaCodecApi uses no member of it.
package unnamed;

public interface w33 {
}
