package com.vallaza.ARYamaNavi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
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
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.maincontainer, ARYamaNaviFragment(), "MAIN")
                .commit()
        }
    }
}
