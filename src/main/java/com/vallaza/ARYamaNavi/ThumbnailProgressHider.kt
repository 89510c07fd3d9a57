/*
 * Hides the fragment's thumbnail progress indicator, and does nothing once the binding is null.
 */
package com.vallaza.ARYamaNavi

import android.view.View

class ThumbnailProgressHider(private val fragment: ARYamaNaviFragment) : Runnable {
    override fun run() {
        fragment._binding?.thumbnailProgress?.visibility = View.INVISIBLE
    }
}
