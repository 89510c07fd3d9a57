package com.vallaza.ARYamaNavi

import android.app.Application
import android.content.SharedPreferences
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vallaza.ARYamaNaviU.R

/**
 * The banner in the activity's R.id.adcontainer. It is put there at once and loaded when the user's
 * consent allows ads (trackingAuthorize, which the activity asks for); its unit, size, rendering and
 * scaling come from the remote config.
 */
class BannerAd(private val activity: FragmentActivity) {

    companion object {
        /** When the user last answered the consent form, in ms. */
        const val CONSENT_TIME = "ad_consent_time"
        /**
         * 86,400,000 ms; with ad_reconsent_days at 30 the form is due again after 2,592,000,000
         * ms.
         */
        private const val DAY_MS = 24 * 60 * 60 * 1000L

        fun Initialize(application: Application) {
            MobileAds.initialize(application)
        }
    }

    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
    private val adContainer: FrameLayout? = activity.findViewById(R.id.adcontainer)
    /**
     * Declared after adContainer because property initializers run in order, so addBanner sees the
     * container already looked up.
     */
    private var adView: AdView? = addBanner()

    /**
     * Asks for the user's consent to ads: the consent information first, then the consent form where
     * there is one; the banner loads after.
     */
    fun trackingAuthorize() {
        val params = ConsentRequestParameters.Builder().build()
        consentInformation.requestConsentInfoUpdate(activity, params, {
            if (consentInformation.isConsentFormAvailable) {
                loadForm()
            } else {
                loadBanner()
            }
        }, { error ->
            FirebaseCrashlytics.getInstance().log("ConsentInfoUpdate:" + error.message)
            // A failed update still tries the banner; canRequestAds decides from whatever consent
            // is stored.
            loadBanner()
        })
    }

    /** The consent form again, asked for from the settings menu. */
    fun confirmAdsConsent() {
        // With the time cleared, answered reads 0 and the form shows however recent the last
        // answer was.
        prefs.edit().remove(CONSENT_TIME).apply()
        loadForm()
    }

    private fun loadForm() {
        UserMessagingPlatform.loadConsentForm(activity, { form ->
            runConsentFormSuccess(form, prefs)
        }, { error ->
            FirebaseCrashlytics.getInstance().log("ConsentFormLoad:" + error.message)
            loadBanner()
        })
    }

    /**
     * The form shows when consent is required, or when the last answer is ad_reconsent_days old (or
     * was cleared); otherwise the banner loads at once.
     */
    private fun runConsentFormSuccess(form: ConsentForm, prefs: SharedPreferences) {
        // 0 when never answered, so the age check passes and the form shows.
        val answered = prefs.getLong(CONSENT_TIME, 0L)
        val reconsentMs = RemoteConfig.getLongValue("ad_reconsent_days") * DAY_MS
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED ||
            System.currentTimeMillis() - answered >= reconsentMs) {
            form.show(activity) { error ->
                if (error == null) {
                    // Only a form closed without error restarts the reconsent period; after an
                    // error it is due again next time.
                    prefs.edit().putLong(CONSENT_TIME, System.currentTimeMillis()).apply()
                } else {
                    FirebaseCrashlytics.getInstance().log("ConsentFormShow:" + error.message)
                }
                loadBanner()
            }
        } else {
            loadBanner()
        }
    }

    /** The banner's view, in the container, sized for the container's width as it is now. */
    private fun addBanner(): AdView? {
        val container = adContainer ?: return null
        val view = AdView(activity)
        view.adUnitId = RemoteConfig.getValue("ad_unitIDA")
        view.setAdSize(bannerSize(container))
        if (RemoteConfig.getBoolValue("banner_software_render")) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        view.adListener = object : AdListener() {
            override fun onAdLoaded() {
                scaleToWidth(container, view)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                FirebaseCrashlytics.getInstance().log("BannerLoad:" + error.message)
            }
        }
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
        return view
    }

    /** banner_typeA 1: an adaptive banner as wide as the container; any other type: the standard banner. */
    private fun bannerSize(container: View): AdSize {
        if (RemoteConfig.getLongValue("banner_typeA") != 1L) {
            return AdSize.BANNER
        }
        val metrics = activity.resources.displayMetrics
        // Before layout the container's width is 0, so the screen width stands in. Adaptive sizes
        // take dp: 1080 px at density 2.625 gives 411 dp.
        val width = if (container.width > 0) container.width else metrics.widthPixels
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (width / metrics.density).toInt())
    }

    /** bannerScalingA: a banner narrower than the container is scaled up to the container's width. */
    private fun scaleToWidth(container: View, view: AdView) {
        val adWidth = view.adSize?.getWidthInPixels(activity) ?: return
        // The lower bound keeps a zero width out of the division; banners already as wide as the
        // container stay unscaled.
        if (RemoteConfig.getBoolValue("bannerScalingA") && adWidth in 1 until container.width) {
            // For example, a 960 px banner in a 1080 px container scales by 1.125.
            val scale = container.width.toFloat() / adWidth
            // The top edge stays put, so the taller banner grows downward; pivotX keeps its
            // default.
            view.pivotY = 0f
            view.scaleX = scale
            view.scaleY = scale
        }
    }

    private fun loadBanner() {
        // adView is null without a container or after removeBanner, and then nothing loads.
        if (consentInformation.canRequestAds()) {
            adView?.loadAd(AdRequest.Builder().build())
        }
    }

    /** The banner was sized for the old width: it leaves the container before the relayout. */
    fun onConfigurationChanged(newConfig: Configuration) {
        removeBanner()
    }

    /** A new banner, sized for the container as it is laid out now. */
    fun bannerAdRefresh() {
        removeBanner()
        adView = addBanner()
        loadBanner()
    }

    private fun removeBanner() {
        adView?.let {
            // Destroyed before it leaves the container; adView is cleared below so a later
            // loadBanner skips it.
            it.destroy()
            adContainer?.removeView(it)
        }
        adView = null
    }
}
