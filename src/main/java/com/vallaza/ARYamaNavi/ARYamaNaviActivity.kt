package com.vallaza.ARYamaNavi

import android.content.SharedPreferences
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.vallaza.ARYamaNaviU.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The main activity: holds the screens in R.id.maincontainer, the banner in R.id.adcontainer and
 * the debug text in R.id.console.
 */
class ARYamaNaviActivity : AppCompatActivity() {

    companion object {
        /** The running main activity, for the classes that reach it without a context. */
        lateinit var instance: ARYamaNaviActivity
            private set

        init {
            System.loadLibrary("native-lib")
        }
    }

    /** Whether the engine uses the compass (it says so through ARYama.useCompass/nonuseCompass). */
    var compassF = false
        private set

    // The wait before the navigation bars hide again; a screen closing down to the AR screen shortens it.
    private val waitTime = Ref.LongRef().also { it.element = 2000L }
    private var controlsJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        instance = this
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Toaster(this)
        supportFragmentManager.registerFragmentLifecycleCallbacks(WaitTimeFragmentCallbacks(waitTime, this), false)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.maincontainer, ARYamaNaviFragment(), "MAIN")
                .commit()
        }
    }

    /**
     * A setting changed on the settings screen (SettingsFragment, root screen) goes to the engine,
     * as the AR screen's own settings do: a number as it is, a segment's index string as its number,
     * a switch as 1 or 0.
     */
    fun setPreference(sharedPreferences: SharedPreferences, key: String) {
        val value = when (val stored = sharedPreferences.all[key]) {
            is Number -> stored.toFloat()
            is Boolean -> if (stored) 1f else 0f
            is String -> stored.toFloatOrNull()
            else -> null
        } ?: return
        (supportFragmentManager.findFragmentByTag("MAIN") as? ARYamaNaviFragment)?.setFloatPreferenceCpp(key, value)
    }

    /** Writes the defaults of the given preferences XML again, over what is stored. */
    fun resetDefaultPreference(xml: Int) {
        PreferenceManager.setDefaultValues(this, xml, true)
    }
    /** Hides the navigation bars after the wait, and lets the banner sit at the bottom edge. */
    fun fullScreen() {
        val controller = WindowCompat.getInsetsController(window, window.decorView) ?: return
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        val adparams = findViewById<ViewGroup>(R.id.adcontainer).layoutParams as ViewGroup.MarginLayoutParams
        controlsJob?.cancel()
        controlsJob = lifecycleScope.launch {
            showControlsAfterWait(waitTime, controller, adparams)
            findViewById<ViewGroup>(R.id.adcontainer).requestLayout()
        }
    }

    fun UseCompass() {
        compassF = true
        refreshCompassButton()
    }

    fun NonuseCompass() {
        compassF = false
        refreshCompassButton()
    }

    private fun refreshCompassButton() {
        val fragment = supportFragmentManager.findFragmentByTag("MAIN") as? ARYamaNaviFragment ?: return
        val button = fragment._binding?.compassButton ?: return
        button.post { ARYamaNaviFragment.refreshButton(button, fragment) }
    }

    external fun setNotificationCpp(name: String, args: Array<String>)
}
