/*
 * Wraps an HttpURLConnection so that connecting, reading the status code and reading the body
 * return result objects instead of throwing. The caller sets connection first. On its first call,
 * read opens the response stream, stores it in inputStream and reuses it on later calls. Each
 * failure becomes an AdMetadata whose HttpErrorType names the step that failed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.zip.GZIPInputStream;

public final class HttpConnection {
    public HttpURLConnection connection;
    public InputStream inputStream;

    /**
     * Any Content-Encoding containing "gzip", such as "gzip" or "x-gzip", is decompressed through
     * GZIPInputStream; otherwise the raw stream is returned.
     */
    public static InputStream openResponseStream(HttpURLConnection connection) throws IOException {
        String contentEncoding = connection.getContentEncoding();
        if (contentEncoding != null && contentEncoding.contains("gzip")) {
            return new GZIPInputStream(connection.getInputStream());
        } else {
            return connection.getInputStream();
        }
    }

    /**
     * Returns the count from InputStream.read, so -1 signals end of stream. If opening the stream
     * fails, inputStream stays null, so the next call tries to open it again.
     */
    public final ReadResult read(byte[] buffer) {
        if (this.inputStream == null) {
            try {
                this.inputStream = openResponseStream(this.connection);
            } catch (SocketTimeoutException e) {
                // SocketTimeoutException is caught before its superclass IOException so that
                // timeouts keep their own error type.
                return new ReadResult(false, new AdMetadata(HttpErrorType.HTTP_URL_CONNECTION_GET_INPUT_STREAM_TIMEOUT, null, e, (byte) 14), null);
            } catch (IOException e) {
                return new ReadResult(false, new AdMetadata(HttpErrorType.HTTP_URL_CONNECTION_GET_INPUT_STREAM_IO_EXCEPTION, null, e, (byte) 14), null);
            } catch (Throwable th) {
                return new ReadResult(false, new AdMetadata(HttpErrorType.HTTP_URL_CONNECTION_GET_INPUT_STREAM_OTHER_EXCEPTION, null, th, (byte) 14), null);
            }
        }
        try {
            return new ReadResult(true, null, this.inputStream.read(buffer));
        } catch (IOException e) {
            return new ReadResult(false, new AdMetadata(HttpErrorType.HTTP_URL_CONNECTION_READ_INPUT_STREAM_IO_EXCEPTION, null, e, (byte) 14), null);
        } catch (Throwable th) {
            return new ReadResult(false, new AdMetadata(HttpErrorType.HTTP_URL_CONNECTION_READ_INPUT_STREAM_OTHER_EXCEPTION, null, th, (byte) 14), null);
        }
    }

    /**
     * Every Throwable, including one from a null connection, ends as a failed result rather than
     * escaping.
     */
    public final ConnectResult connect() {
        try {
            this.connection.connect();
            return new ConnectResult(true, null, null);
        } catch (SocketTimeoutException e) {
            return new ConnectResult(false, new AdMetadata(HttpErrorType.HTTP_URL_CONNECTION_CONNECT_TIMEOUT, null, e, (byte) 14), null);
        } catch (IOException e2) {
            return new ConnectResult(false, new AdMetadata(HttpErrorType.HTTP_URL_CONNECTION_CONNECT_FAIL, null, e2, (byte) 14), null);
        } catch (Throwable th) {
            return new ConnectResult(false, new AdMetadata(HttpErrorType.HTTP_URL_CONNECTION_CONNECT_FAIL_OTHER_EXCEPTION, null, th, (byte) 14), null);
        }
    }

    public final ReadResult getResponseCode() {
        try {
            // The status code travels in the same third result field that read uses for its byte
            // count.
            return new ReadResult(true, null, this.connection.getResponseCode());
        } catch (Throwable th) {
            return new ReadResult(false, new AdMetadata(HttpErrorType.HTTP_URL_CONNECTION_GET_RESPONSE_CODE, null, th, (byte) 14), null);
        }
    }
}
