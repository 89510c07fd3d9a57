package com.vallaza.ARYamaNavi

import unnamed.Job

/**
 * Suspends until the given job completes.
 */
suspend fun runNewIntentTask(task:Job) {
    task.join()
}
