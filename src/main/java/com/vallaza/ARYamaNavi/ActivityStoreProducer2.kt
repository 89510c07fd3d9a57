/*
 * Returns the host activity's ViewModelStore, so ViewModels obtained through it are scoped to the
 * activity; throws when detached.
 */
package com.vallaza.ARYamaNavi

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProducer2(
    private val fragment: Fragment,
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
