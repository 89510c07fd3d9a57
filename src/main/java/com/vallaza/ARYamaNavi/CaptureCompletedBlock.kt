/*
 * Finishes a still capture. It takes images from the queue that ImageAvailableListener fills until
 * one qualifies, then cancels the pending timeout and detaches the reader listener. Leftover
 * images are closed, the chosen image is converted to a Bitmap, and the continuation is resumed
 * with it.
 */
package com.vallaza.ARYamaNavi

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import android.os.Build

import java.util.concurrent.ArrayBlockingQueue

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CaptureCompletedBlock(private val imageQueue: ArrayBlockingQueue<Image>, private val resultTimestamp: Long?, private val view: GLCameraSurfaceView, private val timeoutRunnable: Runnable, private val cont: Continuation<Bitmap?>) {
    fun run() {
        var image: Image
        // Dequeue images while timestamps don't match
        do {
            // take blocks the calling thread until the listener adds an image.
            image = imageQueue.take()
            // Below Android Q, or for a DEPTH_JPEG image, the first image is accepted with no
            // timestamp check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || image.format == ImageFormat.DEPTH_JPEG) {
                break
            }
            // A null resultTimestamp never matches, so in that case only the check above can end
            // the loop.
            if (resultTimestamp != null && image.timestamp == resultTimestamp) {
                break
            }
            // Each rejected image is closed so the reader can reuse its buffer.
            image.close()
        } while (true)
        image.timestamp

        // Unset the image reader listener
        val handler = view.imageReaderHandler
        // The timeout is removed before resuming so TimeoutRunnable cannot resume the same
        // continuation a second time.
        handler.removeCallbacks(timeoutRunnable)
        view.imageReader?.setOnImageAvailableListener(null, null)
        // Clear the queue of images, if there are left
        while (imageQueue.size > 0) {
            imageQueue.take().close()
        }
        val bitmap = ImageUtility(image, view.context!!).YuvPhoto()
        cont.resume(bitmap)
    }
}
