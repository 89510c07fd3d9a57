/*
 * Holds view model state: flow b starts at c1.a and is exposed read-only as c, while snapshot list
 * d starts holding y.a. Blocking work goes through dispatcher a, which is the companion's single
 * thread e, shared by every i1 instance.
 */
package com.google.android.gms.internal.oss_licenses

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import unnamed.dg3

class i1(application: Application) : AndroidViewModel(application) {
  @JvmField val a: CoroutineDispatcher = e
  /**
   * h1 replaces this value with a b1 or a1 result.
   */
  @JvmField val b: MutableStateFlow<Any> = MutableStateFlow(c1.a)
  @JvmField val c: StateFlow<Any> = b.asStateFlow()
  @JvmField val d: SnapshotStateList<dg3> = mutableStateListOf<dg3>(
    y.a,
  )

  companion object {
    // Single daemon thread for license I/O
    @JvmField
    val e: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor({ r ->
      Thread(r, "oss-licenses-io").also {
        // A daemon thread does not keep the process alive.
        it.isDaemon = true
      }
    }).asCoroutineDispatcher()
  }

  /**
   * Suspends the caller while f1 runs on dispatcher a with the application and license, then
   * returns its String.
   */
  suspend fun a(license: u): String {
    val application = getApplication<Application>()
    return withContext(
      a,
      f1(
        application,
        license,
      ),
    )
  }
}
