package com.vallaza.ARYamaNavi

import android.content.Intent
import com.vallaza.ARYamaNaviU.R
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Share links, resolved through their redirects by a server on this machine. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @Test
    fun shareSendsThePlacesLinkResolvedThroughItsRedirect() {
        val main = Launcher.launch(ARYamaNaviActivity::class.java)
        val fragment = main.supportFragmentManager.findFragmentByTag("MAIN") as ARYamaNaviFragment
        // This server answers /y with a 302 and an empty body. The shared text must equal its
        // Location value, so the app takes that value as the link.
        LocalServer(false).serve("/y", 302, ByteArray(0), "Location", "https://peaks.example/fuji").use { server ->
            // The app's link host is this machine's server here.
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    // Every https URL, whatever its host, goes to this server by its path alone.
                    // Only /y is served here.
                    override fun openConnection(url: URL): URLConnection = URL(server.url(url.file)).openConnection()
                }
            }
            fragment._binding!!.displayMenuButton.performClick()
            fragment.popup!!.menu.performIdentifierAction(R.string.Share, 0)
            var chooser: Intent? = null
            // The chooser comes only once the link is resolved. This polls up to 100 times, 50 ms
            // apart, about 5 s, after which chooser!! fails the test.
            for (i in 0 until 100) {
                Launcher.idle()
                // Taking the next started activity removes it from the queue, so an intent that is
                // not the chooser is passed over and not seen again.
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                if (next?.action == Intent.ACTION_CHOOSER) chooser = next
                if (chooser != null) break
                Thread.sleep(50)
            }
            val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("https://peaks.example/fuji", shared.getStringExtra(Intent.EXTRA_TEXT))

            // A malformed link is not retried and stays as given.
            assertEquals("htp:/fuji", runBlocking { fragment.getRedirectLocation("htp:/fuji") })
        }
    }

    /** The data host (data.example) is never reached here: with no table cached there is none, and a stale one is the fallback. */
    @Test
    fun aStaleRedirectTableIsTheFallbackWhenTheDataHostFails() {
        val main = Launcher.launch(ARYamaNaviActivity::class.java)
        val fragment = main.supportFragmentManager.findFragmentByTag("MAIN") as ARYamaNaviFragment
        val cache = java.io.File(main.filesDir, "redirect.tsv")
        // Before the cache file is written there is no table, so this read gives null.
        assertEquals(null, fragment.readRedirectTable())
        cache.writeText("fuji\thttps://peaks.example/fuji\n")
        // The file is backdated 25 hours so the cached table counts as stale. The read must still
        // return it unchanged.
        cache.setLastModified(System.currentTimeMillis() - 25 * 60 * 60 * 1000L)
        assertEquals("fuji\thttps://peaks.example/fuji\n", fragment.readRedirectTable())
    }
}
