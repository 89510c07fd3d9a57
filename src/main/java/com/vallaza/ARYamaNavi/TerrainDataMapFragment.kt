/*
 * Shows the downloadable terrain areas as coloured boxes on a Google map and downloads one on
 * request. Once the map is ready, the area list is fetched off the main thread and parsed into
 * terrains. A tap finds the area under it, then cancels its download, reports it as loaded or
 * confirms and starts a download. Each terrain carries its own download job, its loaded state and
 * a flag that lets updateTerrain recolour only the changed areas.
 */
package com.vallaza.ARYamaNavi

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.vallaza.ARYamaNaviU.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.TerrainMapTask

/**
 * The terrain data screen, opened from the settings (btnTerrainData): a map of the downloadable
 * areas listed at map3_root, each drawn by its state. A tap on an area asks to download it from
 * map3_root_cdn into the cache, with its progress in the status line; a tap during the download
 * cancels it.
 */
class TerrainDataMapFragment : PopupFragment() {
    val terrains = mutableListOf<TerrainData>()
    private var map: GoogleMap? = null
    /**
     * Bound to the main looper, so texts posted from the download's IO thread run on the UI thread
     * in the order they were posted.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_terrain_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maps of the old format are no longer read: their files are removed.
        for (name in TerrainDataMapFragmentKt.getOldMapsList()) File(requireContext().cacheDir, name).delete()
        (childFragmentManager.findFragmentById(R.id.terrainMap) as SupportMapFragment).getMapAsync { googleMap ->
            map = googleMap
            googleMap.setOnMapClickListener { point -> onAreaTapped(point) }
            // The list is read only after the map exists, so the drawing that follows has a map to
            // draw on.
            loadTerrainList()
        }
    }

    override fun onDestroyView() {
        // Stops every running download along with the view; their coroutines then return before
        // touching the view.
        for (terrain in terrains) terrain.request?.cancel()
        super.onDestroyView()
    }

    /**
     * Downloads live in the map3 folder of the cache, under the area's own name.
     */
    private fun terrainFile(terrain: TerrainData) = File(File(requireContext().cacheDir, "map3"), terrain.name)

    // エリア一覧の読み込み（名前、サイズ、範囲、種類のTSV）
    private fun loadTerrainList() {
        viewLifecycleOwner.lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                try {
                    // Rows with fewer than seven tab-separated fields are skipped, but a field
                    // that is not an integer throws, and then the whole list counts as failed. An
                    // area counts as loaded when its cached file has exactly the listed size; a
                    // missing file has length 0.
                    String(HttpsURL.readBytes(RemoteConfig.getValue("map3_root") + "/list.tsv")).lines()
                        .map { it.split("\t") }.filter { it.size >= 7 }
                        .map { f ->
                            TerrainData(f[0], f[1].toInt(), f[2].toInt(), f[3].toInt(), f[4].toInt(), f[5].toInt(), f[6].toInt(), 0)
                                .also { it.loaded = if (terrainFile(it).length() == it.size.toLong()) 1 else 0 }
                        }
                } catch (e: Exception) {
                    null
                }
            }
            if (list == null) {
                updateStatus(this@TerrainDataMapFragment, getString(R.string.TerrainListError))
                return@launch
            }
            terrains.clear()
            terrains.addAll(list)
            handler.post(TerrainMapTask(this@TerrainDataMapFragment, 1.toByte()))
        }
    }

    private fun onAreaTapped(point: LatLng) {
        // Longitude is compared with minX and maxX and latitude with minY and maxY, edges
        // included; where areas overlap, the first one in list order wins.
        val terrain = terrains.firstOrNull {
            point.longitude >= it.minX && point.longitude <= it.maxX && point.latitude >= it.minY && point.latitude <= it.maxY
        } ?: return
        val request = terrain.request
        // A tap on an area that is being downloaded cancels that download instead of asking again.
        if (request != null) {
            request.cancel()
            return
        }
        if (terrain.loaded == 1) {
            updateStatus(this, getString(R.string.TerrainLoaded, terrain.name))
            return
        }
        // The confirmation shows the size in MiB: 52428800 bytes give 50.0.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.TerrainDataMap)
            .setMessage(getString(R.string.TerrainDownloadConfirm, terrain.name, terrain.size / 1048576.0))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                terrain.confirmed = true
                download(terrain)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    // プログレス付きでキャッシュにダウンロード
    private fun download(terrain: TerrainData) {
        val file = terrainFile(terrain)
        val url = RemoteConfig.getValue("map3_root_cdn") + "/" + terrain.name
        terrain.request = viewLifecycleOwner.lifecycleScope.launch {
            val bytes = try {
                // The file is written only if the job is still active after the read, so a
                // download cancelled late leaves no file.
                withContext(Dispatchers.IO) {
                    // Progress is a percent of the listed size: 26214400 bytes of 52428800 give
                    // 50, and maxOf keeps a zero size from dividing by zero.
                    HttpsURL.readBytes(url) { downloaded ->
                        val text = getString(R.string.TerrainDownloading, terrain.name, 100L * downloaded / maxOf(terrain.size, 1))
                        handler.post { updateStatus(this@TerrainDataMapFragment, text) }
                    }?.also { ensureActive(); file.parentFile?.mkdirs(); file.writeBytes(it) }
                }
            } catch (e: Exception) {
                // A failed or cancelled download leaves the area not loaded.
                null
            }
            terrain.request = null
            // A read whose length differs from the listed size is not counted as loaded.
            terrain.loaded = if (bytes != null && bytes.size == terrain.size) 1 else 0
            // Flagged so that the area's colour is set again; with request back to null, the area
            // no longer shows as loading.
            terrain.kvoF = true
            // After onDestroyView the view is null, and nothing more is posted.
            if (view == null) return@launch
            handler.post(TerrainMapTask(this@TerrainDataMapFragment, 0.toByte()))
            // Posted on the same handler as the progress, so that it shows after the last of it.
            val text = getString(if (terrain.loaded == 1) R.string.TerrainLoaded else R.string.TerrainDownloadFailed, terrain.name)
            handler.post { updateStatus(this@TerrainDataMapFragment, text) }
        }
        // These come after the assignment of request, so fillColor already sees the running job
        // and paints the area as loading.
        terrain.kvoF = true
        updateTerrain(this)
    }

    private fun fillColor(terrain: TerrainData) = ContextCompat.getColor(requireContext(),
        when {
            terrain.request != null -> R.color.terrainLoading
            terrain.loaded == 1 -> R.color.terrainLoaded
            else -> R.color.terrainNotLoaded
        })

    companion object {
        /** Redraws every area: its outline, coloured by its state, and its name at its centre. */
        @JvmStatic
        fun refreshTerrain(fragment: TerrainDataMapFragment) {
            // Does nothing until the map is ready.
            val map = fragment.map ?: return
            for (terrain in fragment.terrains) {
                // The old shapes are removed first, so repeated calls do not stack polygons and
                // markers.
                terrain.poly?.remove()
                terrain.marker?.remove()
                // The corners run minY/minX, minY/maxX, maxY/maxX, maxY/minX, with Y as latitude
                // and X as longitude.
                terrain.poly = map.addPolygon(PolygonOptions()
                    .add(LatLng(terrain.minY.toDouble(), terrain.minX.toDouble()), LatLng(terrain.minY.toDouble(), terrain.maxX.toDouble()),
                        LatLng(terrain.maxY.toDouble(), terrain.maxX.toDouble()), LatLng(terrain.maxY.toDouble(), terrain.minX.toDouble()))
                    .fillColor(fragment.fillColor(terrain)))
                // The marker sits at the centre of the box: minY 35 and maxY 36 put it at latitude
                // 35.5.
                terrain.marker = map.addMarker(MarkerOptions()
                    .position(LatLng((terrain.minY + terrain.maxY) / 2.0, (terrain.minX + terrain.maxX) / 2.0))
                    .title(terrain.name))
                terrain.kvoF = false
            }
        }

        /** Recolours the areas whose state changed. */
        @JvmStatic
        fun updateTerrain(fragment: TerrainDataMapFragment) {
            if (fragment.view == null) return
            for (terrain in fragment.terrains) {
                if (!terrain.kvoF) continue
                terrain.poly?.setFillColor(fragment.fillColor(terrain))
                terrain.kvoF = false
            }
        }

        @JvmStatic
        fun updateStatus(fragment: TerrainDataMapFragment, status: String) {
            // Does nothing when the view or its status text view is missing.
            fragment.view?.findViewById<TextView>(R.id.terrainStatus)?.text = status
        }
    }
}
