// Stand-in for the shrinker's merged object encoder interface hk3 (not in the first commit) that unnamed/FieldRegistrar
// implements: a writes a value into an encoding context.
package unnamed;

import java.io.IOException;

public interface hk3 {
    void a(Object value, Object context) throws IOException;
}
