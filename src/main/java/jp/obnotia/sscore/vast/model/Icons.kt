package jp.obnotia.sscore.vast.model

/**
 * VAST Icons class.
 */
data class Icons(
    val icons : List<Icon>
)
