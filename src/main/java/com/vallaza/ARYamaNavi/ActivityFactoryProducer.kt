/*
 * Returns the host activity's default ViewModel factory, read again at each call; requireActivity
 * throws if the fragment is detached.
 */
package com.vallaza.ARYamaNavi

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer(
    private val fragment: Fragment,
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
