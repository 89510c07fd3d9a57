package com.vallaza.ARYamaNavi

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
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
        private const val UPDATE_REQUEST_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        instance = this
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.registerListener(installStateUpdatedListener)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this, UPDATE_REQUEST_CODE)
        }
    }

    // A tap on an alarm's notification reaches the running activity (singleTop) with its extras.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /* In-app update: once Play has downloaded the update, a snackbar offers the restart that installs it. */
    private lateinit var appUpdateManager: AppUpdateManager
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) popupSnackbarForCompleteUpdate()
    }

    fun popupSnackbarForCompleteUpdate() {
        Snackbar.make(findViewById<View>(R.id.maincontainer), R.string.UPDATE_DOWNLOADED, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(R.string.UPDATE_RESTART) { appUpdateManager.completeUpdate() }
            show()
        }
    }

    override fun onDestroy() {
        appUpdateManager.unregisterListener(installStateUpdatedListener)
        super.onDestroy()
    }
}
