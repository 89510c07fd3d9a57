package unnamed;

import com.vallaza.ARYamaNavi.SettingsFragment;

/** Posted by the settings: opens the nested preference screen of the given XML resource id. */
public final class IdRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final int id;

    public IdRunnable(Object target, int id, byte kind) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }

    /**
     * The id must be an XML resource id of preferences.
     */
    @Override
    public final void run() {
        SettingsFragment.openSettingsPopup((SettingsFragment) this.target, this.id);
    }
}
