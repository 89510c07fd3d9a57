/*
 * Wraps the fragment as a Menu callback, forwarding each menu to addDisplayMenu.
 */
package com.vallaza.ARYamaNavi

import android.view.Menu

internal class AddDisplayMenuHandler(private val fragment: ARYamaNaviFragment) : Function1<Menu, Unit> {
    override fun invoke(menu: Menu) {
        fragment.addDisplayMenu(menu)
    }
}
