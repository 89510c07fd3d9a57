/*
 * Holds a VAST Linear element as a serializable value; duration and skipoffset are kept as raw
 * strings, and every field has a null or empty default.
 */
package jp.obnotia.sscore.vast.model

import java.io.Serializable

/**
 * Represents a VAST Linear element.
 */
data class Linear(
    val duration: String? = null,
    val skipoffset: String? = null,
    val trackingEvents: List<TrackingEvent> = emptyList(),
    val videoClicks: VideoClicks? = null,
    val mediaFiles: List<MediaFile> = emptyList(),
    val icons: Icons? = null
) : Serializable {

    companion object {
    }
}
