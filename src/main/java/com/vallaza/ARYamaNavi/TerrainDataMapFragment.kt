package com.vallaza.ARYamaNavi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallaza.ARYamaNaviU.R

/**
 * The terrain data screen, opened from the settings: the areas whose terrain data can be
 * downloaded, the download's progress and its status.
 */
class TerrainDataMapFragment : PopupFragment() {

    private var statusText: TextView? = null

    companion object {
        @JvmStatic
        fun updateTerrain(fragment: TerrainDataMapFragment) {
        }

        @JvmStatic
        fun refreshTerrain(fragment: TerrainDataMapFragment) {
        }

        @JvmStatic
        fun updateStatus(fragment: TerrainDataMapFragment, status: String) {
            fragment.statusText?.text = status
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_terrain_map, container, false)
        statusText = view.findViewById(R.id.terrainStatus)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        statusText = null
    }
}
