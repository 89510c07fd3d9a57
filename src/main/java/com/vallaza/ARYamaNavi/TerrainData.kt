/*
 * Holds one terrain entry's name, size, bounding box and type, plus a mutable load counter, two
 * flags, the map Polygon and Marker drawn for it, and its Job.
 */
package com.vallaza.ARYamaNavi

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import kotlinx.coroutines.Job

data class TerrainData(
    val name: String,
    val size: Int,
    val minX: Int,
    val minY: Int,
    val maxX: Int,
    val maxY: Int,
    val type: Int,
    var loaded: Int,
    var confirmed: Boolean = false,
    var kvoF: Boolean = false,
    var poly: Polygon? = null,
    var marker: Marker? = null,
    var request: Job? = null
)
