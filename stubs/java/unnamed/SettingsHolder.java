// Stand-in type that the merged class unnamed/LockedValueHolder reads (not in the first commit): whether the
// settings are enabled.
package unnamed;

public final class SettingsHolder {
    public final boolean enabled;

    public SettingsHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
