package com.vallaza.ARYamaNavi

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vallaza.ARYamaNaviU.R

/**
 * The main activity: holds the screens in R.id.maincontainer, the banner in R.id.adcontainer and
 * the debug text in R.id.console.
 */
class ARYamaNaviActivity : AppCompatActivity() {

    companion object {
        /** The running main activity, for the classes that reach it without a context. */
        lateinit var instance: ARYamaNaviActivity
            private set
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        instance = this
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    /** A setting changed on the settings screen (SettingsFragment, root screen). */
    fun setPreference(sharedPreferences: SharedPreferences, key: String) {
        FirebaseCrashlytics.getInstance().log("setPreference:" + key + "=" + sharedPreferences.all[key])
    }

    /** Writes the defaults of the given preferences XML again, over what is stored. */
    fun resetDefaultPreference(xml: Int) {
        PreferenceManager.setDefaultValues(this, xml, true)
    }
}
