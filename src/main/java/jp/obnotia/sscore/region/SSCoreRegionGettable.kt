/*
 * Lets callers ask for the region asynchronously, with an optional listener.
 */
package jp.obnotia.sscore.region

interface SSCoreRegionGettable {
    fun getRegionAsync(listener: SSCoreRegionProviderCompletionListener? = null)
}
