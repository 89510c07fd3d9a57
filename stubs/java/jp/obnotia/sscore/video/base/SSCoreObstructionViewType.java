// Stand-in for the SSCore ad SDK's SSCoreObstructionViewType (not in the first commit): the player
// views that BasePlayerView and SSCoreVideoRewardedAdView hand out by type.
package jp.obnotia.sscore.video.base;

public enum SSCoreObstructionViewType {
    HEADER_VIEW,
    FOOTER_VIEW,
    COUNT_DOWN_VIEW,
    IMARK_BUTTON,
    SOUND_BUTTON,
    CLOSE_BUTTON
}
