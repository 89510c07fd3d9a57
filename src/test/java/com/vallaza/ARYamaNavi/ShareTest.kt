package com.vallaza.ARYamaNavi

import android.content.Intent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Share links, resolved through their redirects by a server on this machine. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @Test
    fun shareLinkResolvesToItsRedirectTarget() {
        val main = Launcher.launch(ARYamaNaviActivity::class.java)
        val fragment = main.supportFragmentManager.findFragmentByTag("MAIN") as ARYamaNaviFragment
        LocalServer(false).serve("/s/fuji", 302, ByteArray(0), "Location", "https://peaks.example/fuji").use { server ->
            val url = Ref.ObjectRef<String>().apply { element = server.url("/s/fuji") }
            val intent = Intent(Intent.ACTION_SEND)
            runBlocking { fragment.resolveShareUrl(url, intent) }
            assertEquals("https://peaks.example/fuji", intent.getStringExtra(Intent.EXTRA_TEXT))
            assertEquals("https://peaks.example/fuji", url.element)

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
        assertEquals(null, fragment.readRedirectTable())
        cache.writeText("fuji\thttps://peaks.example/fuji\n")
        cache.setLastModified(System.currentTimeMillis() - 25 * 60 * 60 * 1000L)
        assertEquals("fuji\thttps://peaks.example/fuji\n", fragment.readRedirectTable())
    }
}
