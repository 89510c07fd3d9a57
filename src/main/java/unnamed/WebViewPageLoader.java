/*
 * Loads a page in a WebView with JavaScript enabled and content and file access disabled, wired to
 * a PageViewClient and a WebViewBridge. onStart records the start time only when the headers map
 * is empty. onStop posts a StopTask after a delay, so stopping happens 4000 ms after start but
 * never sooner than 2000 ms after onStop. onMessage dispatches with an empty JSON header object
 * only when the handler's reportsDir map is empty.
 */
package unnamed;

import android.os.Handler;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class WebViewPageLoader extends PageLoader
{
    public final Map headers;
    public WebView webView;
    /**
     * startNanos stays null unless onStart ends with an empty headers map, and onStop then takes
     * the elapsed time as 4000 ms.
     */
    public Long startNanos = null;
    
    public WebViewPageLoader(String html, Map headers)
    {
        super(html);
        this.headers = headers;
    }
    
    @Override
    public final void onStart()
    {
        webView = new WebView(AppHolder.instance.context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.setWebViewClient(new PageViewClient(this, (byte)4));
        bridge = new WebViewBridge(webView);
        WebViewUtils.configure(webView, null);
        // A non-empty headers map returns before startNanos is set, so onStop falls back to its
        // 4000 ms default.
        Iterator iterator = headers.keySet().iterator();
        if (!iterator.hasNext())
        {
            startNanos = System.nanoTime();
            return;
        }
        headers.get((String)iterator.next()).getClass();
        Logs.warn();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        // Stopping 1500 ms after start gives a 2500 ms delay. Stopping 3000 ms after start gives
        // max(1000, 2000) = 2000 ms, and a missing start time also gives 2000 ms.
        long diff = startNanos == null ? 4000 : (System.nanoTime() - startNanos) / 1000000;
        // wait at least 2000 ms
        long stopDelay = Math.max((long)4000 - diff, (long)2000);
        new Handler().postDelayed(new StopTask(this), stopDelay);
        // The field is cleared at once, while the posted StopTask keeps a reference to this loader
        // until it runs.
        webView = null;
    }
    
    @Override
    public final void onMessage(WebMessage message, ReportFileStore handler)
    {
        JSONObject headerJson = new JSONObject();
        // reportsDir is cast to HashMap and wrapped read-only before its keys are checked.
        Map outHeaders = Collections.unmodifiableMap((HashMap)handler.reportsDir);
        Iterator iterator = outHeaders.keySet().iterator();
        if (!iterator.hasNext())
        {
            dispatchMessage(message, handler, headerJson);
            return;
        }
        outHeaders.get((String)iterator.next()).getClass();
        Logs.warn();
    }
}
