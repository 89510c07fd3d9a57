package jp.obnotia.sscore.region

data class SSCoreRegionOptions(
    val lifeTimeSec: Long = 12 * 3600 /* default expire time is 12 hours unit sec */
) {
    companion object
}
