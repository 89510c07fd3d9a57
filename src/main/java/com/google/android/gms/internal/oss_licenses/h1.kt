/*
 * Runs g1 with the application on i1's dispatcher a, then publishes its result wrapped in b1 to
 * i1's flow b; an IOException publishes a1 with error text instead.
 */
package com.google.android.gms.internal.oss_licenses

import android.app.Application
import com.google.android.gms.oss.licenses.R
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class h1(@JvmField val c: i1) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      val application = c.getApplication<Application>()
      val list = withContext(c.a, g1(application))
      c.b.value = b1(list)
    } catch (e: IOException) {
      // The no_licenses_available string is used when the exception carries no message, so a1
      // always gets text.
      c.b.value = a1(
        e.message
          ?: c.getApplication<Application>().getString(
            R.string.no_licenses_available,
          ),
      )
    }
  }
}
