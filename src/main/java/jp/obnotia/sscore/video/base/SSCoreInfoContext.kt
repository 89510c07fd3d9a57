package jp.obnotia.sscore.video.base

/**
 * Context for information popup button (ⓘ icon) configuration
 *
 * @property iconPath Local file path to icon
 * @property iconUrl Remote URL to icon image
 */
data class SSCoreInfoContext(
    val privacyText: String?,
    val privacyUrl: String?,
    val iconPath: String? = null,
    val iconUrl: String? = null
) {
    /**
     * Check if any icon is available (local path or remote URL)
     */
    fun hasIcon(): Boolean = !iconPath.isNullOrEmpty() || !iconUrl.isNullOrEmpty()
}
