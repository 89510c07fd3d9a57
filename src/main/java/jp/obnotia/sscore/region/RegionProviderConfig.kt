/*
 * Pairs an API name with a URL, as a value compared by content.
 */
package jp.obnotia.sscore.region

data class RegionProviderConfig(
    val apiName: String,
    val url: String
)
