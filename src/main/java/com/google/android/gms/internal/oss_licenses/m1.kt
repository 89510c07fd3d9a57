/*
 * Collects flow a of b.a, cast to bd3, into an l1 made from the same n1.
 */
package com.google.android.gms.internal.oss_licenses

import kotlinx.coroutines.CoroutineScope
import unnamed.bd3

class m1(@JvmField val b: n1) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    (b.a as bd3).a.collect(
      l1(b),
    )
  }
}
