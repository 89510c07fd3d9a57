package jp.obnotia.sscore.vast.model

import java.io.Serializable

/**
 * VAST Icons class.
 */
data class Icons(
    val icons : List<Icon>
) : Serializable
