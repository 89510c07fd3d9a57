// Stand-in for the SSCore ad SDK's region listener (not in the first commit): told the region once
// the lookup ends.
package jp.obnotia.sscore.region

interface SSCoreRegionProviderCompletionListener {
    fun onComplete(info: SSCoreRegionInfo)
}
