/*
 * Downloads the body of an HTTPS URL into memory. The blocking variant decompresses ".gz" URLs,
 * and the suspending variant reads in chunks and reports cumulative progress. It also checks for
 * cancellation between chunks and returns null when cancelled. Both variants disconnect the
 * connection when they finish.
 */
package com.vallaza.ARYamaNavi

import android.webkit.WebView

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.ByteArrayOutputStream
import java.net.URL
import java.util.concurrent.CancellationException
import java.util.zip.GZIPInputStream

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.yield

object HttpsURL {
    // データのダウンロード
    fun readBytes(urlString: String): ByteArray {
        val connection = URL(urlString).openConnection() as HttpsURLConnection
        return try {
            (if (urlString.endsWith(".gz")) {
                GZIPInputStream(connection.inputStream)
            } else {
                connection.inputStream
            }).use { stream ->
                stream.readBytes()
            }
        } finally {
            // Disconnect runs whether the read succeeds or throws.
            connection.disconnect()
        }
    }

    // プログレス付きダウンロード
    suspend fun readBytes(
        urlString: String,
        onProgress: (downloaded: Int) -> Unit
    ): ByteArray? {
        var connection: HttpsURLConnection? = null
        return try {
            connection = URL(urlString).openConnection() as HttpsURLConnection
            // A connect wait over 5 s or a read stall over 10 s throws SocketTimeoutException,
            // which is not caught here.
            connection.connectTimeout = 5000
            connection.readTimeout = 10000
            connection.instanceFollowRedirects = true
            connection.inputStream.use { input ->
                val buffer = ByteArray(16 * 1024)
                val out = ByteArrayOutputStream(64 * 1024)
                var total = 0
                while (true) {
                    val read = input.read(buffer)
                    // read returns -1 at end of stream.
                    if (read <= 0) break
                    out.write(buffer, 0, read)
                    total += read
                    try {
                        // Progress is a running total, so two full 16 KB reads report 16384 and
                        // then 32768.
                        onProgress(total)
                    } catch (e: Exception) {
                        android.util.Log.e("HttpsURL", "progress error", e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    // yield throws CancellationException once the coroutine is cancelled, which
                    // the catch below turns into a null result.
                    yield()
                }
                out.toByteArray()
            }
        } catch (CE: CancellationException) {
            null
        } finally {
            try {
                connection?.disconnect()
            } catch (_: Throwable) {
            }
        }
    }

    fun setWebViewClient(webView: WebView) {
    }

}
