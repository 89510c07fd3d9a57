package com.vallaza.ARYamaNavi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The settings popup over the main container: holds a SettingsFragment for the root settings
 * (xml/root_preferences) or for a nested screen's preferences XML.
 */
class SettingsPopupFragment : PopupFragment() {

    companion object {
        fun newInstance(preferencesResource: Int): SettingsPopupFragment {
            val fragment = SettingsPopupFragment()
            fragment.arguments = Bundle().apply { putInt("preferencesResource", preferencesResource) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_settings_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated popup gets its SettingsFragment back from the child manager's saved state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.settingsContainer, SettingsFragment.Companion.newInstance(requireArguments().getInt("preferencesResource")))
                .commit()
        }
    }
}
