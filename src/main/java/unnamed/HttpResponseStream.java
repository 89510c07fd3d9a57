/*
 * Opens an HTTP connection's response body as a stream. If getInputStream fails, it falls back to
 * the error stream, so error responses can still be read. Closing the stream also disconnects the
 * connection.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpResponseStream extends FilterInputStream {

    public final HttpURLConnection connection;

    private static InputStream openStream(HttpURLConnection connection) throws IOException {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            // With no response from the server there is no error stream, and the error itself is thrown.
            InputStream errorStream = connection.getErrorStream();
            if (errorStream == null) {
                throw e;
            }
            return errorStream;
        }
    }

    public HttpResponseStream(HttpURLConnection httpURLConnection) throws IOException {
        // openStream runs before the object exists, so a connection with neither stream makes the
        // constructor throw.
        super(openStream(httpURLConnection));
        this.connection = httpURLConnection;
    }

    @Override
    public final void close() throws IOException {
        // The wrapped stream is closed first; if that throws, disconnect is skipped.
        super.close();
        HttpURLConnection httpURLConnection = this.connection;
        httpURLConnection.disconnect();
    }
}
