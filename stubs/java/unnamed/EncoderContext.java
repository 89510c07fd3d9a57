// Stand-in for the shrinker's merged encoder context EncoderContext (not in the first commit), with the members
// that unnamed/SessionEventEncoder uses: add, which writes one field's value under its key.
package unnamed;

import java.io.IOException;

public interface EncoderContext {
    void add(FieldDescriptor field, long value) throws IOException;

    void add(FieldDescriptor field, Object value) throws IOException;
}
