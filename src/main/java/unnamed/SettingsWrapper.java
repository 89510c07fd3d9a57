/*
 * Read-only view over an AdEventResponse that passes through its mute, close and skip flags and
 * its style. Default enablement is always false, and the default text is always empty.
 */
package unnamed;

public class SettingsWrapper {
   public final AdEventResponse settings;

   public SettingsWrapper(AdEventResponse settings) {
      this.settings = settings;
   }

   public boolean isEnabledByDefault() {
      return false;
   }

   public boolean isMuteEnabled() {
      return this.settings.muteEnabled;
   }

   public boolean isCloseEnabled() {
      return this.settings.closeEnabled;
   }

   public boolean isSkipEnabled() {
      return this.settings.skipEnabled;
   }

   public String getDefaultText() {
      return "";
   }

   public StyleConfig getStyle() {
      return this.settings.style;
   }
}
