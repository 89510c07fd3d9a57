// Stand-in type that the merged class unnamed/LockedValueHolder receives (not in the first commit): the event
// carries the new settings (a SettingsHolder).
package unnamed;

public final class UpdateEvent {
    public final Object settings;

    public UpdateEvent(Object settings) {
        this.settings = settings;
    }
}
