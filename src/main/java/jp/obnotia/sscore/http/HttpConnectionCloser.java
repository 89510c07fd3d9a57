/*
 * Disconnects each connection the client tracks, logging a failed disconnect instead of letting it
 * stop the loop, then empties the tracked collection.
 */
package jp.obnotia.sscore.http;

import java.net.HttpURLConnection;

import jp.obnotia.sscore.logger.SSCoreLogger;

public final class HttpConnectionCloser implements Runnable {
    public final HttpClient client;

    public HttpConnectionCloser(HttpClient httpClient) {
        client = httpClient;
    }

    @Override
    public void run() {
        for (final HttpURLConnection connection : client.connections) {
            try {
                connection.disconnect();
            } catch (Exception exception) {
                SSCoreLogger.DEFAULT.error("Failed to disconnect.", exception);
            }
        }
        // The collection is cleared only after the loop finishes, so it is not changed while it is
        // being iterated.
        client.connections.clear();
    }
}
