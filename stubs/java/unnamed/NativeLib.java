// Stand-in type that the merged class unnamed/ByteArrayUtil names (not in the first commit): fromBytes opens a
// stream over length bytes of the array from offset.
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class NativeLib {
    public static InputStream fromBytes(int offset, int length, byte[] bytes) {
        return new ByteArrayInputStream(bytes, offset, length);
    }
}
