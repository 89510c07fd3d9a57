// Stand-in type for Play's inline-install bottom sheet configuration (not served) that
// unnamed/InlineInstallsConfigValue holds; it uses no member of it.
package com.google.android.play.core.hsdp.model;

public abstract class BottomSheetDisplayConfig {
}
