/*
 * Holds a click-through URL plus click-tracking and custom-click URL lists, all optional.
 */
package jp.obnotia.sscore.vast.model

import java.io.Serializable

data class VideoClicks(
    val clickThrough: String? = null,
    val clickTracking: List<String> = emptyList(),
    val customClick: List<String> = emptyList(),
) : Serializable {
    companion object
}
