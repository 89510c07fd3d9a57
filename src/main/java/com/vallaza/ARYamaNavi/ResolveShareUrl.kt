/*
 * Replaces the shared URL in place with its redirect target and puts that target into the intent's
 * EXTRA_TEXT.
 */
package com.vallaza.ARYamaNavi

import android.content.Intent
import kotlin.jvm.internal.Ref.ObjectRef

suspend fun ARYamaNaviFragment.resolveShareUrl(url:ObjectRef<String>, intent:Intent) {
    url.element = getRedirectLocation(url.element)
    intent.putExtra(Intent.EXTRA_TEXT, url.element)
}
