/*
 * Extension with the fixed type "apc" holding end cards and lpUrl; service and adnw go to the
 * Extension constructor.
 */
package jp.obnotia.sscore.vast.model

data class APCExtension(
    val endCards: List<EndCard> = listOf(),
    val lpUrl: String? = null,
    override val service: String? = null,
    override val adnw: String? = null
) : Extension(TYPE, service, adnw) {
    companion object {
        private const val TYPE = "apc"
    }
}
