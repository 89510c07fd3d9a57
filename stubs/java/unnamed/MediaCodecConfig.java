// Stand-in type that the merged interface unnamed/FormatResolver names (not in the first commit): the
// configuration a codec is created from; FormatResolver uses no member of it.
package unnamed;

public interface MediaCodecConfig {
}
