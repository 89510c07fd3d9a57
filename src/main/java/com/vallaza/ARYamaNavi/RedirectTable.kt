/*
 * Returns the redirect table text. It downloads the table from the data host when the cached
 * redirect.tsv is missing or at least 24 hours old. Otherwise, or when the download fails, it
 * reads the cache, and it returns null when neither works.
 */
package com.vallaza.ARYamaNavi

import java.io.File
import java.net.URL

fun ARYamaNaviFragment.readRedirectTable():String? {
    var returnValue:String? = null
    val timeLimit =
        24 * 60 * 60 * 1000     // 表のキャッシュの有効期限（24時間経過していたらインターネットから読み直す）
    val cacheFile = File(requireContext().filesDir, "redirect.tsv")
    // For example, a file written 25 hours ago is older than now minus 86,400,000 ms, so it is
    // refreshed.
    if(!cacheFile.exists() || (System.currentTimeMillis() - timeLimit) >= cacheFile.lastModified()) {
        try {
            val bin =
                URL(getString(R.string.datahost) + "/CommonData/redirect.tsv").readBytes()
            val str = String(bin)
            cacheFile.writeText(str)
            returnValue = str
        } catch (_: Exception) {
        }
    }
    if(null == returnValue && cacheFile.exists())
        returnValue = cacheFile.readText()

    return returnValue
}
