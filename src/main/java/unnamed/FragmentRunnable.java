package unnamed;

import com.vallaza.ARYamaNavi.SettingsFragment;

/** Posted by the settings: mode 0 shows the terrain data map, mode 1 checks the services first. */
public final class FragmentRunnable implements Runnable {
    public final byte mode;
    public final Object fragment;

    public FragmentRunnable(Object fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SettingsFragment.showTerrainDataMap((SettingsFragment) this.fragment);
                return;
            default:
                SettingsFragment.onTerrainDataClicked((SettingsFragment) this.fragment);
        }
    }
}
