package com.vallaza.ARYamaNavi

/**
 * Result may be null when the binding or surface is gone.
 */
suspend fun ARYamaNaviFragment.loadMainPhoto() {
    mainPhotoBmp = _binding?.mainSurfaceView?.photoRender()
}
