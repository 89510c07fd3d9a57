/*
 * HTTP request body whose content is either a File (kind 0) or an in-memory ByteChunk (any other
 * kind). Length and writing branch on that kind, and the media type is returned unchanged in both
 * cases.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Logger;

public final class SourceRequestBody extends HttpRequestBody {

    public final byte kind;
    public final ContentMediaType mediaType;
    public final Object content;

    public SourceRequestBody(ContentMediaType mediaType, Object content, byte kind) {
        this.kind = kind;
        this.mediaType = mediaType;
        this.content = content;
    }

    @Override
    public final long contentLength() {
        switch (this.kind) {
            case 0:
                return ((File) this.content).length();
            default:
                return ((ByteChunk) this.content).byteCount();
        }
    }

    @Override
    public final ContentMediaType contentType() {
        switch (this.kind) {
            case 0:
                return this.mediaType;
            default:
                return this.mediaType;
        }
    }

    @Override
    public final void writeTo(DataSink sink) {
        try {
            switch (this.kind) {
                case 0:
                    File file = (File) this.content;
                    Logger logger = IoLogging.logger;
                    // getClass throws NullPointerException for a null file before any stream is
                    // opened.
                    file.getClass();
                    StreamSource source = new StreamSource(new FileInputStream(file), IoTimeout.NONE, (byte) 1);
                    try {
                        sink.writeAll(source);
                    } catch (Throwable failure) {
                        // On failure the stream is closed with the original error passed along,
                        // then that error is rethrown. On success the stream is closed normally
                        // after writeAll.
                        ResourceCloser.closeFinally(source, failure);
                        throw failure;
                    }
                    source.close();
                    return;
                default:
                    sink.write((ByteChunk) this.content);
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as FileNotFoundException leave unchanged through rethrow,
            // even though writeTo declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
