// Stand-in type that the merged interface unnamed/MediaCodecApi names (not in the first commit): the crypto
// info of MediaCodecApi.queueSecureInputBuffer; MediaCodecApi uses no member of it.
package unnamed;

public interface ut0 {
}
