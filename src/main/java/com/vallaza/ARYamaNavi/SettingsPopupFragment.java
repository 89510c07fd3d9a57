package com.vallaza.ARYamaNavi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The settings popup over the main container: holds a SettingsFragment for the root settings
 * (xml/root_preferences) or for a nested screen's preferences XML.
 */
public final class SettingsPopupFragment extends PopupFragment {
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_settings_popup, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A recreated popup gets its SettingsFragment back from the child manager's saved state.
        // Opened by class name (the AR screen's settings menu), it shows the root settings.
        if (bundle == null) {
            Bundle arguments = getArguments();
            int preferencesResource = arguments != null ? arguments.getInt("preferencesResource") : R.xml.root_preferences;
            // replace, not add, so settingsContainer never holds more than one SettingsFragment.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.settingsContainer, SettingsFragment.Companion.newInstance(preferencesResource))
                    .commit();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final SettingsPopupFragment newInstance(int preferencesResource) {
            SettingsPopupFragment fragment = new SettingsPopupFragment();
            Bundle bundle = new Bundle();
            // Fragment arguments are kept across recreation, so a recreated popup still knows
            // which preferences screen it was opened on.
            bundle.putInt("preferencesResource", preferencesResource);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
