package jp.obnotia.sscore.vast.model

import java.io.Serializable

/**
 * Represents a VAST IconClicks.
 */
data class IconClicks(
    val clickTrackings: List<String>,
    val clickThrough: String? = null,
) : Serializable
