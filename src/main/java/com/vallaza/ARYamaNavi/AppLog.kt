package com.vallaza.ARYamaNavi

/**
 * The app's trace log of the map screens: lines go to Log's debug level, which stays quiet.
 */
object AppLog {
    @JvmStatic
    fun log(message: String) {
        Log.INSTANCE.d(message)
    }
}
