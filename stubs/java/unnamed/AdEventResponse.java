// Stand-in for the ad settings that the merged class unnamed/SettingsWrapper reads (not in the first commit):
// whether mute, close and skip are enabled, and the style.
package unnamed;

public class AdEventResponse {
    public boolean muteEnabled;
    public boolean closeEnabled;
    public boolean skipEnabled;
    public StyleConfig style;
}
