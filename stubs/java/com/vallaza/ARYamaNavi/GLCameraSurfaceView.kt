// TEMPORARY placeholder, not a stand-in: the real GLCameraSurfaceView (src/main/java) comes into the
// build with the camera part. Delete this file when that part's compile set is merged. It holds
// only what the AR screen's files use: the view type and play/pause.
package com.vallaza.ARYamaNavi

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

class GLCameraSurfaceView : GLSurfaceView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun play() {}
    fun pause() {}
}
