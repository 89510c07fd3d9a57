package jp.obnotia.sscore.vast.model

/**
 * Represents a VAST IconClicks.
 */
data class IconClicks(
    val clickTrackings: List<String>,
    val clickThrough: String? = null,
)
