/*
 * Builds a codec API from a config, possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;

public interface FormatResolver {
    MediaCodecApi create(MediaCodecConfig opt) throws IOException;
}
