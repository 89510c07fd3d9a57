/*
 * Keeps a StringHelper built from a settings flag (2 when enabled, otherwise 3). updateValue
 * replaces it under lock, and getCurrent reads it under the same lock.
 */
package unnamed;

public final class LockedValueHolder implements ValueUpdater {
    public final Object lock = new Object();
    public StringHelper current;
    public final AdSessionSettings source;

    public LockedValueHolder(SettingsHolder settingsHolder, AdSessionSettings adSessionSettings) {
        this.current = new StringHelper(settingsHolder.enabled ? 2 : 3, (byte) 1);
        this.source = adSessionSettings;
    }

    @Override
    public final void updateValue(UpdateEvent uxEvent) {
        // The new value is built outside the lock, so only the field swap is guarded.
        int n = ((SettingsHolder) uxEvent.settings).enabled ? 2 : 3;
        Object object = this.lock;
        synchronized (object) {
            this.current = new StringHelper(n, (byte) 1);
        }
    }

    public final StringHelper getCurrent() {
        Object object = this.lock;
        synchronized (object) {
            return this.current;
        }
    }
}
