/*
 * Decides whether user consent is needed by matching the device's country code against EU country
 * codes from cloud config. The work runs as a chain of callbacks: region lookup, then cloud config
 * load, then evaluation. Concurrent shouldRequestConsent calls are coalesced: the first caller on
 * an empty queue starts the chain and later callers only queue. evaluateConsent answers every
 * queued callback with the same result, then empties the queue. The last result is kept for
 * synchronous reads through isConsentRequired.
 */
package jp.obnotia.sscore.userconsent

import android.content.Context
import jp.obnotia.sscore.cloudconfig.SSCoreCloudConfig
import jp.obnotia.sscore.cloudconfig.SSCoreCloudConfigException
import jp.obnotia.sscore.cloudconfig.SSCoreCloudConfigLoadable
import jp.obnotia.sscore.cloudconfig.SSCoreCloudConfigLoader
import jp.obnotia.sscore.logger.SSCoreLogger
import jp.obnotia.sscore.region.SSCoreRegionGettable
import jp.obnotia.sscore.region.SSCoreRegionInfo
import jp.obnotia.sscore.region.SSCoreRegionProviderCompletionListener
import jp.obnotia.sscore.region.SSCoreRegionService
import jp.obnotia.sscore.type.Result
import java.util.Locale

class SSCoreUserConsentManager @JvmOverloads constructor(
    private val cloudConfigLoader: SSCoreCloudConfigLoadable,
    private val regionGettable: SSCoreRegionGettable,
    private val logger: SSCoreLogger? = null
) : SSCoreUserConsentManaging {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createInstance(context: Context, logger: SSCoreLogger? = null): SSCoreUserConsentManager {
            return SSCoreUserConsentManager(
                SSCoreCloudConfigLoader.newLoader(context),
                SSCoreRegionService.createInstance(),
                logger
            )
        }
    }

    /**
     * Written on the callback thread and read from any thread; it stays null until the first
     * evaluation finishes.
     */
    @Volatile
    private var consentRequired: Boolean? = null

    private val lock = Any()
    /**
     * Guarded by lock; a non-empty list means a lookup is already in flight.
     */
    private val pendingCallbacks = ArrayList<SSCoreUserConsentManaging.Completable>()

    override fun isConsentRequired(): Boolean {
        // Before any evaluation has finished, consent is assumed to be required.
        return consentRequired ?: true
    }

    override fun shouldRequestConsent(completable: SSCoreUserConsentManaging.Completable) {
        val shouldStartRequest = synchronized(lock) {
            // The check and the add share one lock, so two simultaneous callers cannot both start
            // a lookup.
            val canStartNow = pendingCallbacks.isEmpty()
            pendingCallbacks.add(completable)
            canStartNow
        }
        if (!shouldStartRequest) {
            logger?.debug("Queuing consent request...")
            return
        }
        fetchRegion()
    }

    private fun fetchRegion() {
        regionGettable.getRegionAsync(object : SSCoreRegionProviderCompletionListener {
            override fun onComplete(info: SSCoreRegionInfo) {
                onRegionReceived(info)
            }
        })
    }

    private fun onRegionReceived(info: SSCoreRegionInfo) {
        logger?.debug("Received region info: countryCode=${info.countryCode}, region=${info.region}")
        requestCloudConfig(info)
    }

    private fun requestCloudConfig(info: SSCoreRegionInfo) {
        cloudConfigLoader.loadCloudConfig { result ->
            evaluateConsent(info, result)
        }
    }

    private fun evaluateConsent(info: SSCoreRegionInfo, result: Result<SSCoreCloudConfig, SSCoreCloudConfigException>) {
        val codes = if (result.isSuccess()) {
            result.data.forced().euCountryCodes.codes()
        } else {
            logger?.error("Cloud config request failed: ${result.error.forced().message}")
            // A failed load yields an empty list, which the rule below turns into consent
            // required.
            emptyList()
        }
        // Both sides are uppercased with Locale.ROOT, so matching ignores case whatever the device
        // locale.
        val countryCode = info.countryCode.uppercase(Locale.ROOT)
        val euCodes = codes.map { it.uppercase(Locale.ROOT) }.toMutableSet()
        // With no codes at all, consent is required for every country.
        val consentRequired = if (euCodes.isEmpty()) {
            true
        } else {
            // With codes ["de","fr"], the set becomes {DE, FR, 99}. Country "de" gives true and
            // "US" gives false, and "99" always matches once the list is non-empty.
            euCodes.add("99")
            euCodes.contains(countryCode)
        }
        logger?.debug("Consent evaluation finished: countryCode=$countryCode, consentRequired=$consentRequired")
        this.consentRequired = consentRequired
        // Callbacks run after the lock is released, so a callback that calls shouldRequestConsent
        // again finds an empty queue and starts a new lookup.
        val callbacks = synchronized(lock) {
            val snapshot = pendingCallbacks.toList()
            pendingCallbacks.clear()
            snapshot
        }
        callbacks.forEach { it.onComplete(consentRequired) }
    }
}
