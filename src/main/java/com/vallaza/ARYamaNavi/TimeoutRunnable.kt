/*
 * When run, fails the capture continuation with the supplied TimeoutException.
 * CaptureCompletedBlock removes this runnable from the reader handler on success.
 */
package com.vallaza.ARYamaNavi

import android.graphics.Bitmap

import java.util.concurrent.TimeoutException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class TimeoutRunnable(private val cont: Continuation<Bitmap?>, private val exc: TimeoutException) : Runnable {
    override fun run() = cont.resumeWithException(exc)
}
