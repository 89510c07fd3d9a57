package jp.obnotia.sscore.vast.model

import java.io.Serializable

/**
 * Represents a VAST Icon.
 */
data class Icon(
    val program: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val xPosition: String? = null,
    val yPosition: String? = null,
    val apFramework: String? = null,
    val staticResource: StaticResource? = null,
    val iconClicks: IconClicks? = null,
) : Serializable
