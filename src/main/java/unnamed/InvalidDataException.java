/*
 * Final IOException subtype whose only constructor passes its message through.
 */
package unnamed;

import java.io.IOException;

public final class InvalidDataException extends IOException {
    public InvalidDataException(String msg) {
        super(msg);
    }
}
