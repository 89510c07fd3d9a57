/*
 * Fetches text for license c through i1.a and stores it in state e; when c is null, e stays
 * unchanged.
 */
package com.google.android.gms.internal.oss_licenses

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class w(
  @JvmField val c: u?,
  @JvmField val d: i1,
  @JvmField val e: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    c
      ?.let {
        e.value = d.a(it)
      }
  }
}
