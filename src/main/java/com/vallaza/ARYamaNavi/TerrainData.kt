package com.vallaza.ARYamaNavi

import unnamed.a13
import unnamed.lw3
import unnamed.sh2

/**
 * Holds one terrain entry's bounds and type plus mutable per-entry load state.
 */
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
    var poly: lw3? = null,
    var marker: a13? = null,
    var request: sh2? = null
)
