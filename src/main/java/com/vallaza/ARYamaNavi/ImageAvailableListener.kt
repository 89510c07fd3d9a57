/*
 * Moves each newest available reader image into the shared queue that CaptureCompletedBlock
 * drains.
 */
package com.vallaza.ARYamaNavi

import android.media.Image
import android.media.ImageReader

import java.util.concurrent.ArrayBlockingQueue

class ImageAvailableListener(private val imageQueue: ArrayBlockingQueue<Image>) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(reader: ImageReader) {
        // acquireLatestImage drops older pending images and returns null when none are ready.
        val image = reader.acquireLatestImage() ?: return
        image.timestamp
        // ArrayBlockingQueue.add throws IllegalStateException if the queue is full.
        imageQueue.add(image)
    }
}
