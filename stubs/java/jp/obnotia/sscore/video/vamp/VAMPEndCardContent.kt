// Stand-in for the SSCore ad SDK's VAMPEndCardContent (not in the first commit): the rewarded
// video's end card that SSCoreVideoRewardedAdView builds from an SSCoreEndCardContext. Its card is
// the context's page in a WebView, or an empty image view (no image loader here).
package jp.obnotia.sscore.video.vamp

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import jp.obnotia.sscore.video.base.SSCoreEndCardContent
import jp.obnotia.sscore.video.base.SSCoreEndCardContext

class VAMPEndCardContent(private val endCardContext: SSCoreEndCardContext) : SSCoreEndCardContent {
    private var webView: WebView? = null

    override fun createEndCard(context: Context): View {
        if (!endCardContext.shouldUseWebView()) return ImageView(context)
        return WebView(context).also {
            it.loadUrl(endCardContext.webViewUrl!!)
            webView = it
        }
    }

    override fun shouldHideControlLayout(): Boolean = false

    fun canGoBack(): Boolean = webView?.canGoBack() ?: false

    fun goBack() {
        webView?.goBack()
    }

    // The card has no close control of its own here, so the listener is never called.
    fun setCloseListener(listener: () -> Unit) {
    }
}
