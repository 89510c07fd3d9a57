package com.vallaza.ARYamaNavi

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallaza.ARYamaNaviU.R

class SplashActivity : AppCompatActivity() {

    /**
     * Bound to the main looper so the delayed callbacks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.INSTANCE.d("====================== Splash On Create ======================")
        // Apply the Material Design theme
        setTheme(R.style.MaterialTheme)
        // The theme must be set before super.onCreate so that it applies when the layout is
        // inflated.
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.splash)

        // initialize fade in animation
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.duration = 500
        // Keeps the image at full opacity once the animation ends, instead of snapping back.
        fadeIn.fillAfter = true

        // ALPHA
        val imageView = findViewById<ImageView>(R.id.imageView)
        imageView.alpha = 1f
        imageView.startAnimation(fadeIn)
        val splashTextView = findViewById<TextView>(R.id.splashTextView)
        // The text starts hidden, and nothing in this class makes it visible.
        splashTextView.alpha = 0f

        handler.postDelayed(
            {
                // This method will be executed once the timer is over
                onDelayElapsed()
            },
            1200
        )

        // Main screen opens 2000 ms after onCreate, 800 ms after the 1200 ms callback and well
        // after the 500 ms fade ends.
        handler.postDelayed({ openMainActivity(this)}, 2000)
    }

    private fun onDelayElapsed() {
        // Nothing to do once the first delay elapses.
    }

    private fun openMainActivity(activity: SplashActivity) {
        // open main activity
        val fullScreenIntent = Intent(application, ARYamaNaviActivity::class.java)
        // The splash is finished right after, so Back does not return to it.
        startActivity(fullScreenIntent)
        // Fade in fade out transition
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // finish the activity
        this.finish()
    }
}
