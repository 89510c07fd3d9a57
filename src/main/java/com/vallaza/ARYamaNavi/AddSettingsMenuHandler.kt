/*
 * Wraps the fragment as a Menu callback, forwarding each menu to addSettingsMenu.
 */
package com.vallaza.ARYamaNavi

import android.view.Menu

internal class AddSettingsMenuHandler(private val fragment: ARYamaNaviFragment) : Function1<Menu, Unit> {
    override fun invoke(menu: Menu) {
        fragment.addSettingsMenu(menu)
    }
}
