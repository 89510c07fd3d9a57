/*
 * Fills a native ad holder's text, rating and image fields from its ad, then passes the holder to
 * the success callback and attaches event and view listeners. loadAndBindNativeAd runs
 * loadNativeAdData in a coroutineScope, which suspends until the main image callback resumes it.
 * The holder's fields are the state shared by both functions and the image callbacks.
 */
package unnamed

import com.google.android.gms.ads.MobileAds
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun NativeAdHolder.loadAndBindNativeAd() {
    // Returns only after the main image callback has resumed the suspended load, so mainBitmap is
    // settled by the next check.
    coroutineScope { loadNativeAdData() }
    // A missing main bitmap has already been reported as a failure.
    if (mainBitmap == null) return
    // The success callback's return value is stored on the holder before the listeners are set.
    nativeAdCallback = callback.onSuccess(this)
    val ad = nativeAd
    val callbacks = ad.callbacks
    callbacks.eventListener.set(NativeAdEventListener(this, ad))
    callbacks.viewEventListener.set(NativeAdViewEventListener(this, ad))
}

private suspend fun NativeAdHolder.loadNativeAdData() {
    // Each text field falls back to an empty string when the ad data or the field is null.
    title = nativeAd.adData()?.content?.title ?: ""
    body = nativeAd.adData()?.content?.description ?: ""
    callToAction = nativeAd.adData()?.content?.buttonText ?: ""
    rating = nativeAd.rating
    advertiser = nativeAd.adData()?.content?.advertiserName ?: ""
    // Set before any image loads, so it stays true even when the image load later fails.
    dataReady = true

    // Set for SDK versions from 0.18.0 up to (not including) 6.5.0, and from 24.4.0 on
    MobileAds.getVersion().let { version ->
        if ((version.a >= 6 && (version.a != 6 || version.b >= 5 && (version.b != 5 || version.c >= 0))) ||
            (version.a <= 0 && (version.a != 0 || version.b <= 18 && (version.b != 18 || version.c < 0)))
        ) {
            // Example: version 10.0.0 passes the outer test but fails this one, so legacyVersion
            // keeps its earlier value, while 25.0.0 sets it.
            val currentVersion = MobileAds.getVersion()
            if (currentVersion.a > 24 ||
                currentVersion.a == 24 && (currentVersion.b > 4 || currentVersion.b == 4 && currentVersion.c >= 0)
            ) {
                legacyVersion = true
            }
        } else {
            legacyVersion = true
        }
    }

    // Only the main image callback resumes this, with true for a non-null bitmap, so the icon may
    // still be loading when it returns.
    val imagesLoaded = suspendCancellableCoroutine<Boolean> { continuation ->
        // main icon image
        val iconAd = nativeAd
        val iconCallback = ImageLoadCallback { bitmap ->
            iconBitmap = bitmap
        }
        val iconHandler = iconAd.handler
        val iconAdData = iconAd.adData()
        if (iconAdData == null) {
            // With no ad data, null is posted to the ad's handler rather than delivered inline.
            iconHandler.post { iconCallback.onImageLoad(null) }
        } else {
            val iconImage = iconAdData.content.iconImage
            if (iconImage != null) {
                iconAdData.imageLoader.load(iconImage) { bitmap -> iconCallback.onImageLoad(bitmap) }
            } else {
                iconHandler.post { iconCallback.onImageLoad(null) }
            }
        }

        // main image
        val imageAd = nativeAd
        val imageCallback = ImageLoadCallback { bitmap ->
            mainBitmap = bitmap
            continuation.resume(bitmap != null)
        }
        val imageHandler = imageAd.handler
        val imageAdData = imageAd.adData()
        if (imageAdData == null) {
            imageHandler.post { imageCallback.onImageLoad(null) }
        } else {
            val mainImage = imageAdData.content.mainImage
            if (mainImage != null) {
                imageAdData.imageLoader.load(mainImage) { bitmap -> imageCallback.onImageLoad(bitmap) }
            } else {
                imageHandler.post { imageCallback.onImageLoad(null) }
            }
        }
    }

    // Report a failure when the image callbacks signal incomplete data
    if (!imagesLoaded) {
        val errorMessage = "Complete required data for Native ads was not received. Skipping Ad."
        val error = t9(106, errorMessage, "com.five_corp.ad", null)
        // Reports the failure; the caller sees no main bitmap and stops before binding listeners.
        callback.g(error)
    }
}
