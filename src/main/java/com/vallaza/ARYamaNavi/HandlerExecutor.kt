/*
 * Runs each task by posting it to the handler, and drops tasks when the handler is null.
 */
package com.vallaza.ARYamaNavi

import android.os.Handler

import java.util.concurrent.Executor

class HandlerExecutor(private val handler: Handler?) : Executor {
    override fun execute(runnable: Runnable) {
        handler?.post(runnable)
    }
}
