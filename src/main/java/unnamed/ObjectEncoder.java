/*
 * Encoder whose mode byte selects its behaviour: mode 1 writes a Map.Entry to the ik3 output as
 * two fields, with the key under g24.f and the value under g24.g, and every other mode rejects the
 * input with an EncodingException naming its class.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

public final class ObjectEncoder implements hk3 {
    public final byte mode;

    public ObjectEncoder(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void a(Object input, Object output) throws IOException {
        byte mode = this.mode;
        Object next = input;
        switch (mode) {
            case 0:
                // A null input makes getClass throw NullPointerException before the
                // EncodingException is built.
                throw new EncodingException("Couldn't find encoder for type " + next.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) next;
                ik3 next2 = (ik3) output;
                next2.a(g24.f, entry.getKey());
                next2.a(g24.g, entry.getValue());
                break;
            default:
                throw new EncodingException("Couldn't find encoder for type " + next.getClass().getCanonicalName());
        }
    }
}
