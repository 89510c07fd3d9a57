package com.vallaza.ARYamaNavi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallaza.ARYamaNaviU.R

/**
 * The terrain data screen, opened from the settings (btnTerrainData). Only its frame so far: the
 * map of downloadable areas, the download and its status are not written yet.
 */
class TerrainDataMapFragment : PopupFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_terrain_map, container, false)
    }
}
