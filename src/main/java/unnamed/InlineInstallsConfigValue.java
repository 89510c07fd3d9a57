/*
 * Holds a bottom-sheet and an engagement-panel display config as an immutable value that
 * implements the abstract display config's two accessors. It adds field-wise equality, hashing and
 * a readable string form, and either field may be null.
 */
package unnamed;

import com.google.android.play.core.hsdp.model.BottomSheetDisplayConfig;
import com.google.android.play.core.hsdp.model.EngagementPanelDisplayConfig;
import com.google.android.play.core.hsdp.model.InlineInstallsDisplayConfig;

public final class InlineInstallsConfigValue extends InlineInstallsDisplayConfig {

  public final BottomSheetDisplayConfig bottomSheetConfig;
  public final EngagementPanelDisplayConfig engagementPanelConfig;

  public InlineInstallsConfigValue(
      BottomSheetDisplayConfig bottomSheetConfig,
      EngagementPanelDisplayConfig engagementPanelConfig) {
    this.bottomSheetConfig = bottomSheetConfig;
    this.engagementPanelConfig = engagementPanelConfig;
  }

  @Override
  public BottomSheetDisplayConfig bottomSheet() {
    return bottomSheetConfig;
  }

  @Override
  public EngagementPanelDisplayConfig engagementPanel() {
    return engagementPanelConfig;
  }

  @Override
  public String toString() {
    return "InlineInstallsDisplayConfig{"
        + "bottomSheet="
        + bottomSheetConfig
        + ", "
        + "engagementPanel="
        + engagementPanelConfig
        + "}";
  }

  /**
   * Equal to any InlineInstallsDisplayConfig, not only this class, whose two accessors return
   * equal values. A null field here matches only a null accessor result there.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InlineInstallsDisplayConfig) {
      InlineInstallsDisplayConfig that = (InlineInstallsDisplayConfig) o;
      return (bottomSheetConfig == null
              ? that.bottomSheet() == null
              : bottomSheetConfig.equals(that.bottomSheet()))
          && (engagementPanelConfig == null
              ? that.engagementPanel() == null
              : engagementPanelConfig.equals(that.engagementPanel()));
    }
    return false;
  }

  /**
   * Starts from 1 and, for each field, multiplies by 1000003 and then XORs in that field's hash,
   * using 0 for null, so equal objects hash alike.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= bottomSheetConfig == null ? 0 : bottomSheetConfig.hashCode();
    h$ *= 1000003;
    h$ ^= engagementPanelConfig == null ? 0 : engagementPanelConfig.hashCode();
    return h$;
  }
}
