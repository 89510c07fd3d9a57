// Stand-in for the shrinker's merged encoding context ik3 (not in the first commit) that unnamed/FileContentsEncoder
// writes into: a adds a value under a field's descriptor.
package unnamed;

import java.io.IOException;

public interface ik3 {
    void a(dn1 field, Object value) throws IOException;
}
