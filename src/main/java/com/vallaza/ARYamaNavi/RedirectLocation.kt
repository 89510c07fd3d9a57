/*
 * Issues GET requests with redirects disabled and returns the Location header, waiting one second
 * between attempts, up to ten in all. Exceptions are logged to Crashlytics. When no target is
 * found, the input URL is returned.
 */
package com.vallaza.ARYamaNavi

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.delay

// Reads the redirect target without following it, retrying up to ten times
suspend fun ARYamaNaviFragment.getRedirectLocation(urlForRequest:String):String {
    var url: String? = urlForRequest

    val repeatCount = 10

    for(count in 0 until repeatCount) {
        var conn: HttpURLConnection? = null

        try {
            conn = URL(urlForRequest).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.instanceFollowRedirects = false
            conn.connect()

            val redirectUrl = conn.getHeaderField("location")
            url = redirectUrl
            val responseCode = conn.responseCode

            // A 404 counts as a miss even when it carries a Location header, so it is retried.
            if (redirectUrl != null && responseCode != 404) break
            else delay(1000)
        } catch (e: Exception) {
            val customLog = FirebaseCrashlytics.getInstance()
            customLog.log(urlForRequest)
            customLog.recordException(e)

            // A malformed URL cannot succeed on a retry, so the loop ends at once. Other
            // exceptions retry immediately, with no delay.
            if(e is MalformedURLException) break
        }
        conn?.disconnect()
    }

    // This is reached when the last header read found nothing. The caller then gets the original
    // URL back.
    if (url == null) url = urlForRequest
    return url
}
