// Stand-in for the SSCore ad SDK's SSCoreVideoRewardedAdViewListener (not in the first commit): the
// events that SSCoreVideoRewardedAdView reports to its user.
package jp.obnotia.sscore.video.vamp

interface SSCoreVideoRewardedAdViewListener {
    fun onAdClicked(adView: SSCoreVideoRewardedAdView, clickThroughUrl: String)

    fun onClosed(adView: SSCoreVideoRewardedAdView)

    fun onInstallButtonClicked(adView: SSCoreVideoRewardedAdView, landingPageUrl: String, isAutoInstall: Boolean)

    fun onSkipped(adView: SSCoreVideoRewardedAdView)

    fun onLinkTextTapped(adView: SSCoreVideoRewardedAdView)
}
