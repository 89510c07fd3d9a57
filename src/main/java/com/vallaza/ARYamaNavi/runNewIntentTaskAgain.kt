/*
 * Suspends until the given job finishes; join does not rethrow the job's failure.
 */
package com.vallaza.ARYamaNavi

import kotlinx.coroutines.Job

suspend fun runNewIntentTaskAgain(task:Job) {
    task.join()
}
