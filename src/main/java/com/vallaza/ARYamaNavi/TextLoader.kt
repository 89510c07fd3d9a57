/*
 * Loads text from a URL on an IO coroutine and caches it in the app's files directory for a day.
 * start returns at once with text reset to null. The coroutine later fills text from a download or
 * from the cache file, or leaves it null if neither is available.
 */
package com.vallaza.ARYamaNavi

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.toCacheFileName
import java.io.File
import java.net.URL

class TextLoader(private val context: Context) {
    var text: String? = null
        private set
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    fun start(url: String) {
        text = null
        scope.launch {
            val cacheFile = File(context.filesDir, url.toCacheFileName())
            val lastModifiedTime = System.currentTimeMillis()
            
            // Example: a file written 25 hours ago is 90,000,000 ms old, which is above the
            // 86,400,000 ms limit, so it is fetched again.
            val isExpired = !cacheFile.exists() || (lastModifiedTime - cacheFile.lastModified()) > CACHE_VALID_MS

            if (isExpired) {
                try {
                    val fetchedText = URL(url).readText(Charsets.UTF_8)
                    cacheFile.writeText(fetchedText)
                    text = fetchedText
                } catch (_: Exception) {
                    // Ignore failures and fall back to the cached file
                }
            }

            // This is also reached when the download of an expired file failed, so the stale copy
            // is still used.
            if (text == null && cacheFile.exists()) {
                text = cacheFile.readText()
            }
        }
    }
    companion object {
        // 24 hours in milliseconds
        private const val CACHE_VALID_MS = 24 * 60 * 60 * 1000L
    }
}
