/*
 * Wraps the fragment's popupMenu as a (Menu) -> Unit function object.
 */
package com.vallaza.ARYamaNavi

import android.view.Menu

class MenuPopupAction(private val fragment: ARYamaNaviFragment): (Menu) -> Unit{
    override fun invoke(popup: Menu) {
        fragment.popupMenu(popup)
    }
}
