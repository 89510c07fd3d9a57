/*
 * HTTP body whose byte kind selects how the payload is read. Kind 0 holds a media type string that
 * is parsed on each contentType call. Any other kind holds a ready MediaType. Length is reported
 * the same way for both kinds.
 */
package unnamed;

import java.util.regex.Pattern;

public final class ResponseBody extends HttpBody {

    public final byte kind;
    public final Object payload;
    public final long length;
    public final BufferedSource source;

    public ResponseBody(Object payload, long length, BufferedSource s, byte discriminator) {
        super();
        this.kind = discriminator;
        this.payload = payload;
        this.length = length;
        this.source = s;
    }

    @Override
    public final long contentLength() {
        // Both kinds report the stored length unchanged.
        switch (this.kind) {
            case 0: {
                return this.length;
            }
            default: {
                return this.length;
            }
        }
    }

    @Override
    public final MediaType contentType() {
        switch (this.kind) {
            case 0: {
                String s = (String) this.payload;
                MediaType rv = null;
                // A null string, or one that MediaTypes.parse rejects with
                // IllegalArgumentException, gives a null content type instead of an error.
                if (s != null) {
                    Pattern p = MediaType.PATTERN;
                    try {
                        rv = MediaTypes.parse(s);
                    } catch (IllegalArgumentException e) {
                    }
                }
                return rv;
            }
            default: {
                return (MediaType) this.payload;
            }
        }
    }

    @Override
    public final BufferedSource source() {
        switch (this.kind) {
            case 0: {
                // Kind 0 requires the source to be a FileSource; any other type throws
                // ClassCastException here.
                return (FileSource) this.source;
            }
            default: {
                return this.source;
            }
        }
    }
}
