/*
 * Pairs a WebView with an optional listener, name and url, plus an item list and a cache map that
 * start empty. The BridgeConfig argument is not stored.
 */
package unnamed;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;

public final class WebViewBridge {
    public final WebView webView;
    public final Listener listener;
    public final String name;
    public final String url;
    public final ArrayList items = new ArrayList();
    public final HashMap cache = new HashMap();

    public WebViewBridge(WebView webView) {
        // The WebView-only form leaves listener, name and url null.
        this(null, webView, null, null, null);
    }

    public WebViewBridge(BridgeConfig bridgeConfig, WebView webView, String str, String str2, Listener listener) {
        this.webView = webView;
        this.listener = listener;
        this.name = str;
        this.url = str2;
    }
}
