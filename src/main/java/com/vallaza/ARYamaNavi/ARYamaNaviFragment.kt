package com.vallaza.ARYamaNavi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import unnamed.ARYamaNaviBinding

/**
 * The AR screen, tag "MAIN" in R.id.maincontainer: the engine's main and UI layers over the camera,
 * with the time controls, the menus and the toasts.
 */
class ARYamaNaviFragment : Fragment() {

    var _binding: ARYamaNaviBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        instance = this
        _binding = ARYamaNaviBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private var instance: ARYamaNaviFragment? = null

        /** The AR screen shown now. */
        @JvmStatic
        fun getInstance(): ARYamaNaviFragment = instance!!
    }
}
