/*
 * After the shared wait elapses, hides the navigation bars and zeroes the bottom margin of the
 * passed layout params.
 */
package com.vallaza.ARYamaNavi

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat

suspend fun showControlsAfterWait(
        waitTime: Ref.LongRef,
        windowInsetsController: WindowInsetsControllerCompat,
        adparams: ViewGroup.MarginLayoutParams
) {
    delay(waitTime.element)
    // Later waits last 2000 ms unless something shortens the shared value first.
    waitTime.element = 2000L
    // 2 = navigation bars inset type
    windowInsetsController.hide(2)
    adparams.bottomMargin = 0
}
