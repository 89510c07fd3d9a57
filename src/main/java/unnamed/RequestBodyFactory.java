/*
 * Builds byte-array request bodies from bytes or text. The two Default helpers use mask bits to
 * fill in omitted arguments and then call createBody, which checks the range. The string path
 * takes the charset from the content type, or adds a utf-8 parameter to the type when it has none.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class RequestBodyFactory {
    public static ByteArrayBody createForTypeDefault(RequestBodyFactory requestBodyFactory, ContentType contentType, byte[] content, int offset, int mask) {
        // Bit 4 of the mask resets the offset to 0, and the length is always the whole array.
        if ((mask & 4) != 0) {
            offset = 0;
        }
        int length = content.length;
        // Dereferencing the factory makes a null factory throw NullPointerException before any
        // body is built.
        requestBodyFactory.getClass();
        return createBody(contentType, content, offset, length);
    }

    public static ByteArrayBody createFromBytesDefault(RequestBodyFactory requestBodyFactory, byte[] content, ContentType contentType, int offset, int mask) {
        // Bit 1 drops the content type to null and bit 2 resets the offset to 0.
        if ((mask & 1) != 0) {
            contentType = null;
        }
        if ((mask & 2) != 0) {
            offset = 0;
        }
        int length = content.length;
        requestBodyFactory.getClass();
        return createBody(contentType, content, offset, length);
    }

    public static ByteArrayBody createBody(ContentType contentType, byte[] content, int offset, int length) {
        content.getClass();
        long size = content.length;
        long start = offset;
        long count = length;
        byte[] empty = ByteUtils.EMPTY;
        // Long arithmetic keeps offset plus length from overflowing. With size 10 and offset 4,
        // length 6 passes and length 7 fails because 10 - 4 < 7; any negative value fails too.
        if ((start | count) < 0 || start > size || size - start < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return new ByteArrayBody(contentType, content, length, offset);
    }

    public static ByteArrayBody createBodyFromString(String content, ContentType contentType) {
        content.getClass();
        Charset charset = TextCharsets.DEFAULT;
        if (contentType != null) {
            Pattern pattern = ContentType.PATTERN;
            Charset charsetOrNull = contentType.charset(null);
            if (charsetOrNull != null) {
                charset = charsetOrNull;
            } else {
                // Without a charset, the type is reparsed with "; charset=utf-8" appended to its
                // string form, and an unparseable result leaves the body without a content type.
                // The bytes are still encoded with the default charset.
                String withCharset = contentType + "; charset=utf-8";
                try {
                    contentType = ContentTypes.parse(withCharset);
                } catch (IllegalArgumentException unused) {
                    contentType = null;
                }
            }
        }
        byte[] bytes = content.getBytes(charset);
        bytes.getClass();
        return createBody(contentType, bytes, 0, bytes.length);
    }
}
