/*
 * Supplies ViewModel creation extras, preferring the caller's producer, else the host activity's
 * defaults; requireActivity throws if the fragment is detached.
 */
package com.vallaza.ARYamaNavi

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
): () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras

}
