package jp.obnotia.sscore.video.base

data class SSCoreEndCardContext(
    val imageUrl: String? = null,
    val webViewUrl: String? = null,
    val linkText: String? = null,
    val useWebView: Boolean = false
) {

    /**
     * Check if either image or WebView endcard is available
     */
    fun hasValidEndCard(): Boolean {
        return shouldUseWebView() || shouldUseImage()
    }

    /**
     * Check if image endcard should be used
     */
    fun shouldUseImage(): Boolean {
        // WebView wins when both are usable, so an image shows only when the WebView end card is
        // off or its URL is null or empty.
        return !shouldUseWebView() && !imageUrl.isNullOrEmpty()
    }

    /**
     * Check if WebView endcard should be used
     */
    fun shouldUseWebView(): Boolean {
        // useWebView with a null or empty URL falls back to the image end card.
        return useWebView && !webViewUrl.isNullOrEmpty()
    }
}
