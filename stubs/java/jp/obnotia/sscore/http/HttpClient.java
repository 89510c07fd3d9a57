// Stand-in for the SSCore ad SDK's HttpClient (not in the first commit): only the list of open
// connections that HttpConnectionCloser disconnects and clears.
package jp.obnotia.sscore.http;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HttpClient {
    public final List<HttpURLConnection> connections = new CopyOnWriteArrayList<>();
}
