// Stand-in for Play's inline-install display configuration (not served): the bottom sheet's and the engagement
// panel's configurations; unnamed/InlineInstallsConfigValue is its value form.
package com.google.android.play.core.hsdp.model;

public abstract class InlineInstallsDisplayConfig {
    public abstract BottomSheetDisplayConfig bottomSheet();

    public abstract EngagementPanelDisplayConfig engagementPanel();
}
