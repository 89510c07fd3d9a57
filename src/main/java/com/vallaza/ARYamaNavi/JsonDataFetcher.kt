/*
 * Downloads JSON from a URL and decodes it into the fragment's JsonData type, blocking the calling
 * thread on network I/O.
 */
package com.vallaza.ARYamaNavi

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

internal fun fetchJsonData(jsonUrl: String): ARYamaNaviFragment.JsonData {
    val urlConnection = URL(jsonUrl).openConnection() as HttpURLConnection
    // Lenient parsing and ignoring unknown keys let extra response fields through without errors.
    val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }
    return json.decodeFromStream(urlConnection.inputStream)
}
