/*
 * Applies stored layout params to the WebView passed in as the consumed value, then posts a
 * WebViewTask for the stored URL to that view. Action type 0 selects task variant 1, and every
 * other value selects variant 0.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.FrameLayout;

import jp.obnotia.sscore.type.Optional;

public final class ViewLayoutConsumer implements Optional.Consumer {
   public final byte actionType;
   public final FrameLayout.LayoutParams layoutParams;
   public final String url;

   public ViewLayoutConsumer(FrameLayout.LayoutParams layoutParams, String url, byte actionType) {
      this.actionType = actionType;
      this.layoutParams = layoutParams;
      this.url = url;
   }

   @Override
   public final void accept(Object value) {
      byte actionType = this.actionType;
      String url = this.url;
      FrameLayout.LayoutParams layoutParams = this.layoutParams;
      // The value must be a WebView, or the cast fails before any layout change.
      WebView webView = (WebView)value;
      switch(actionType) {
         case 0:
            // Layout params are set before the task is posted, so the task runs after the new
            // layout is applied to the view.
            webView.setLayoutParams(layoutParams);
            webView.post(new WebViewTask(webView, url, (byte) 1));
            break;
         default:
            webView.setLayoutParams(layoutParams);
            webView.post(new WebViewTask(webView, url, (byte) 0));
            break;
      }

   }
}
