package com.vallaza.ARYamaNavi

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.Manifest
import android.location.Location
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.preference.PreferenceManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.vallaza.ARYamaNaviU.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The main activity: holds the screens in R.id.maincontainer, the banner in R.id.adcontainer and
 * the debug text in R.id.console.
 */
class ARYamaNaviActivity : AppCompatActivity(), MenuHost, MapFragment.MapFragmentListener, MapoFragment.MapFragmentListener,
    MapaFragment.Listener {

    companion object {
        init {
            // The native library loads when the companion is first used, before any external
            // function of this activity or of the AR screen can be called.
            System.loadLibrary("native-lib")
        }

        /** The running main activity, for the classes that reach it without a context. */
        lateinit var instance: ARYamaNaviActivity
            /**
             * Set only in onCreate, so it holds the latest activity created.
             */
            private set
        /**
         * The request code given to the flexible update flow.
         */
        private const val UPDATE_REQUEST_CODE = 1

        /** The value of the activity's lazy that DefaultValueSupplier kind 1 makes: a main-thread handler. */
        @JvmStatic
        fun createLazyValue() = Handler(Looper.getMainLooper())
    }

    /** Whether the engine uses the compass (it says so through ARYama.useCompass/nonuseCompass). */
    var compassF = false
        /**
         * Only UseCompass and NonuseCompass change it; the compass button and the compass menu's
         * checkmarks read it.
         */
        private set

    // The wait before the navigation bars hide again; a screen closing down to the AR screen shortens it.
    private val waitTime = Ref.LongRef().also { it.element = 2000L }
    /**
     * The pending hide of the bars; fullScreen cancels it, so only one wait runs at a time.
     */
    private var controlsJob: Job? = null

    /** The screens' toolbar menus (MenuProvider), shown in the options menu. */
    private val menuHostHelper = MenuHostHelper { invalidateOptionsMenu() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, because fragments restored inside super.onCreate may already
        // reach the activity through instance.
        instance = this
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Toaster(this)
        // Not recursive: only fragments added directly to this manager are watched, not their
        // children.
        supportFragmentManager.registerFragmentLifecycleCallbacks(WaitTimeFragmentCallbacks(waitTime, this), false)
        // A list on top again (its child screen closed) takes taps again.
        supportFragmentManager.addOnBackStackChangedListener { (supportFragmentManager.fragments.lastOrNull() as? ExListFragment)?.backStackChanged() }
        // An intent is handled once the AR screen and its engine are up (the activity resumed).
        engineReady = lifecycleScope.launchWhenResumed { }
        // Only on a fresh start. After recreation the manager restores "MAIN" itself, and a second
        // add would stack another AR screen; the launching intent is also not handled twice.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.maincontainer, ARYamaNaviFragment(), "MAIN")
                .commit()
            lifecycleScope.launch {
                runNewIntentTask(engineReady)
                handleIntent(intent)
            }
        }
        // The permission answers look up "MAIN", so this runs after the AR screen's transaction.
        checkPermissions()

        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Registered before the flow starts, so a download that finishes while the app runs still
        // brings the snackbar; onDestroy unregisters it.
        appUpdateManager.registerListener(installStateUpdatedListener)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this, UPDATE_REQUEST_CODE)
        }
    }

    /**
     * Per activity instance: onStart runs again after every stop, and a recreated activity starts
     * again at false.
     */
    private var started = false

    override fun onStart() {
        super.onStart()
        // The process's first start reached ApplicationMain while the splash was the current
        // activity: this activity's container gets its banner (or is collapsed) at its own start,
        // and the consent is asked for.
        if (!started) {
            started = true
            (application as ApplicationMain).run { onMoveToForeground(); TrackingAuthorize() }
        }
    }

    private lateinit var engineReady: Job

    // A tap on an alarm's notification reaches the running activity (singleTop) with its extras.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent returning the newest intent, not the one the activity was first started
        // with.
        setIntent(intent)
        lifecycleScope.launch {
            runNewIntentTaskAgain(engineReady)
            handleIntent(intent)
        }
    }

    /**
     * A tapped alarm (AlarmReceiver's extras) goes to the engine as the event that its content
     * names; an app link (a QR code's) with lat and lon sets the place, named by its name or else
     * by the location manager.
     */
    private fun handleIntent(intent: Intent) {
        // Without a content extra there is no event. A missing class or object extra goes to the
        // engine as an empty string.
        intent.getStringExtra(AlarmReceiver.NOTIFICATION_CONTENT)?.let { content ->
            setNotificationCpp(content, arrayOf(intent.getStringExtra(AlarmReceiver.NOTIFICATION_CLASS) ?: "",
                intent.getStringExtra(AlarmReceiver.NOTIFICATION_OBJECT) ?: ""))
        }
        val link = intent.data
        // A missing or malformed lat or lon gives null, and the link sets no place. For example,
        // lat=35.5&lon=138.7 gives a Location at those degrees.
        val lat = link?.getQueryParameter("lat")?.toDoubleOrNull()
        val lon = link?.getQueryParameter("lon")?.toDoubleOrNull()
        // Only a view action counts, so an alarm's intent is never read as a place even if it
        // carries data.
        if (intent.action == Intent.ACTION_VIEW && lat != null && lon != null) {
            val location = Location("intent").apply { latitude = lat; longitude = lon }
            ARYama.instance.setIntentLocation(location, link.getQueryParameter("name") ?: "", false, false)
        }
    }

    /* In-app update: once Play has downloaded the update, a snackbar offers the restart that installs it. */
    private lateinit var appUpdateManager: AppUpdateManager
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) popupSnackbarForCompleteUpdate()
    }

    fun popupSnackbarForCompleteUpdate() {
        // Indefinite, because the update installs only when the user restarts; completeUpdate
        // restarts the app.
        Snackbar.make(findViewById<View>(R.id.maincontainer), R.string.UPDATE_DOWNLOADED, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(R.string.UPDATE_RESTART) { appUpdateManager.completeUpdate() }
            show()
        }
    }

    override fun onDestroy() {
        // Unregistered before super, so no install state reaches a destroyed activity.
        appUpdateManager.unregisterListener(installStateUpdatedListener)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuHostHelper.onCreateMenu(menu, menuInflater)
        // Returning true shows the menu, whatever the providers added.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        menuHostHelper.onMenuItemSelected(item) || super.onOptionsItemSelected(item)

    override fun addMenuProvider(provider: MenuProvider) = menuHostHelper.addMenuProvider(provider)

    override fun addMenuProvider(provider: MenuProvider, owner: LifecycleOwner) =
        menuHostHelper.addMenuProvider(provider, owner)

    override fun addMenuProvider(provider: MenuProvider, owner: LifecycleOwner, state: Lifecycle.State) =
        menuHostHelper.addMenuProvider(provider, owner, state)

    override fun removeMenuProvider(provider: MenuProvider) = menuHostHelper.removeMenuProvider(provider)

    /**
     * The MenuHost request maps onto the activity's options menu.
     */
    override fun invalidateMenu() = invalidateOptionsMenu()

    /**
     * A setting changed on the settings screen (SettingsFragment, root screen) goes to the engine,
     * as the AR screen's own settings do: a number as it is, a segment's index string as its number,
     * a switch as 1 or 0.
     */
    fun setPreference(sharedPreferences: SharedPreferences, key: String) {
        // Read through all[key] because the stored type varies by preference. An Int, Long or
        // Float is taken as a number, "2" becomes 2f, and a switch becomes 1f or 0f.
        val value = when (val stored = sharedPreferences.all[key]) {
            is Number -> stored.toFloat()
            is Boolean -> if (stored) 1f else 0f
            is String -> stored.toFloatOrNull()
            else -> null
        } ?: return
        (supportFragmentManager.findFragmentByTag("MAIN") as? ARYamaNaviFragment)?.setFloatPreferenceCpp(key, value)
    }

    /** Writes the defaults of the given preferences XML again where no value is stored (the reset clears them first). */
    fun resetDefaultPreference(xml: Int) {
        // readAgain true skips the check of whether defaults were already applied, so missing keys
        // get their defaults again.
        PreferenceManager.setDefaultValues(this, xml, true)
    }

    /** Hides the navigation bars after the wait, and lets the banner sit at the bottom edge. */
    fun fullScreen() {
        // Without a controller nothing changes.
        val controller = WindowCompat.getInsetsController(window, window.decorView) ?: return
        // Swiped-in bars show briefly and hide again on their own.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        val adparams = findViewById<ViewGroup>(R.id.adcontainer).layoutParams as ViewGroup.MarginLayoutParams
        // A new call restarts the wait instead of running a second one beside it.
        controlsJob?.cancel()
        controlsJob = lifecycleScope.launch {
            showControlsAfterWait(waitTime, controller, adparams)
            // Lays the banner out again with whatever the wait changed in its margins.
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

    /**
     * With the view gone there is no button, and nothing is refreshed.
     */
    private fun refreshCompassButton() = refreshMainButton { it._binding?.compassButton }

    /** Following started or stopped: the AR screen's Follow button shows it. */
    fun refreshFollowButton() = refreshMainButton { it._binding?.followButton }

    private fun refreshMainButton(find: (ARYamaNaviFragment) -> Button?) {
        val fragment = supportFragmentManager.findFragmentByTag("MAIN") as? ARYamaNaviFragment ?: return
        val button = find(fragment) ?: return
        // Posted, so the refresh runs on the UI thread whichever thread calls.
        button.post { ARYamaNaviFragment.refreshButton(button, fragment) }
    }

    // ---- location and maps ----

    private val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            val main = supportFragmentManager.findFragmentByTag("MAIN") as? ARYamaNaviFragment
            // denied: nothing follows, as the AR screen's Follow button then shows
            if (granted[Manifest.permission.ACCESS_FINE_LOCATION] == true || granted[Manifest.permission.ACCESS_COARSE_LOCATION] == true)
                // Either permission is enough, because the user may grant only the approximate
                // location.
                ARYama.startFollowLocation()
            else if (granted[Manifest.permission.ACCESS_FINE_LOCATION] == false) main?.setFollow(false)
            // A camera view made before the grant could not open the camera, so it is made again.
            if (granted[Manifest.permission.CAMERA] == true) main?.restartCamera()
        }

    fun checkLocationPermission() {
        // Fine and coarse are asked together, so the system can offer the approximate choice.
        locationPermissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /**
     * At the start: the camera, the notifications (the alarms', from API 33 on) and the location, in
     * one request, as Android answers one request at a time.
     */
    private fun checkPermissions() {
        // POST_NOTIFICATIONS exists only from API 33; below it, notifications need no runtime
        // grant.
        val wanted = listOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) +
            if (Build.VERSION.SDK_INT >= 33) listOf(Manifest.permission.POST_NOTIFICATIONS) else emptyList()
        val missing = wanted.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        // When nothing is missing, no dialog shows and the callback above does not run.
        if (missing.isNotEmpty()) locationPermissionRequest.launch(missing.toTypedArray())
    }

    /** A map screen closed: the AR view follows the device again, or shows the place chosen on the map. */
    override fun onMapFragmentSetLocationEvent(location: Location, follow: Boolean) {
        // With follow set, the location passed in is not used.
        if (follow) ARYama.startFollowLocation() else ARYama.instance.setLocation(location)
    }

    /** Tells the engine of an event by name, with key/value pairs. */
    external fun setNotificationCpp(name: String, args: Array<String>)
}
