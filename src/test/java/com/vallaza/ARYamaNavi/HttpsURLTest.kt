/*
 * Tests the downloads of HttpsURL and ARYama.readURL against LocalServer instances serving a plain
 * and a gzip-compressed copy of the same data. readBytes must return the uncompressed bytes for
 * both and report progress up to the full length. A failing path throws FileNotFoundException, and
 * a cancelled download yields null. ARYama.readURL reports the length it read, or -1, through a
 * system property that the test clears, polls and compares.
 */
package com.vallaza.ARYamaNavi

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The engine's downloads over HTTPS from a server on this machine. */
@RunWith(RobolectricTestRunner::class)
class HttpsURLTest {
    /**
     * Each line is 10 bytes long, so the data is 50,000 bytes.
     */
    private val data = "peak\t3776\n".repeat(5000).toByteArray()

    @Test
    fun engineReadsFilesFromTheDataHostAndGetsNullForAFailedRead() {
        Launcher.launch(ARYamaNaviActivity::class.java)
        // The expected length for the .gz file is also data.size, so the reported length is that
        // of the decompressed bytes.
        val gz = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(data) } }.toByteArray()
        LocalServer(true).serve("/data.tsv", 200, data).use { https ->
            LocalServer(false).serve("/data.tsv.gz", 200, gz).use { http ->
                for ((url, length) in listOf(https.url("/data.tsv") to data.size, http.url("/data.tsv.gz") to data.size,
                        https.url("/missing.tsv") to -1)) {
                    // Clearing the property first keeps the previous URL's value from passing the
                    // check.
                    System.clearProperty("native-lib.ARYama.setReadDataCpp")
                    ARYama.readURL(Any(), url)
                    // the read runs on Dispatchers.Default: up to 10 s
                    for (i in 0 until 500) if (System.getProperty("native-lib.ARYama.setReadDataCpp") == null) Thread.sleep(20)
                    // The URL is the failure message; the expected values are "50000" for both
                    // files and "-1" for the missing one.
                    assertEquals(url, length.toString(), System.getProperty("native-lib.ARYama.setReadDataCpp"))
                }
            }
        }
    }

    @Test
    fun readsPlainAndGzippedFilesWithProgress() {
        val gz = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(data) } }.toByteArray()
        LocalServer(true).serve("/data.tsv", 200, data).serve("/data.tsv.gz", 200, gz).use { server ->
            assertArrayEquals(data, HttpsURL.readBytes(server.url("/data.tsv")))
            // The gzip file comes back decompressed, byte for byte equal to the data.
            assertArrayEquals(data, HttpsURL.readBytes(server.url("/data.tsv.gz")))

            val progress = mutableListOf<Int>()
            // A failing progress callback does not stop the download.
            val bytes = runBlocking { HttpsURL.readBytes(server.url("/data.tsv")) { progress += it; error("progress") } }
            assertArrayEquals(data, bytes)
            // The last progress value is the full 50,000 bytes, even though each callback threw.
            assertEquals(data.size, progress.last())
        }
    }

    @Test
    fun missingFileThrowsAndCancelledDownloadGivesNull() {
        LocalServer(true).serve("/data.tsv", 200, data).use { server ->
            try {
                HttpsURL.readBytes(server.url("/missing.tsv"))
                throw AssertionError("no exception")
            } catch (expected: FileNotFoundException) {
            }

            // It starts non-null, so the assertion proves that readBytes itself returned null.
            var bytes: ByteArray? = ByteArray(0)
            // cancel() inside the progress callback cancels the launched coroutine, and join waits
            // until readBytes has returned.
            runBlocking { launch { bytes = HttpsURL.readBytes(server.url("/data.tsv")) { cancel() } }.join() }
            assertNull(bytes)
        }
    }
}
