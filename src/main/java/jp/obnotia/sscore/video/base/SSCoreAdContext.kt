/*
 * Holds optional ad display settings: a PMP config, an install-button config, a click-through URL
 * and link text, all null by default. Callers check which optional pieces are present through the
 * two has-methods, which are plain null checks. The install-button config fills its two button
 * texts from the default locale when they are not passed.
 */
package jp.obnotia.sscore.video.base

import java.util.Locale

/**
 * Ad content configuration context
 *
 * Contains configuration for PMP banner and install button functionality
 */
data class SSCoreAdContext(
    val pmpConfig: PMPConfig? = null,
    val installButtonConfig: InstallButtonConfig? = null,
    val clickThroughUrl: String? = null,
    val linkText: String? = null
) {
    /**
     * PMP configuration
     */
    data class PMPConfig(
        val ctaButtonText: String,
        val ctaButtonTextExtra: String?,
        val hSize: Float,
        val enableOnPlaying: Boolean
    ) {
    }

    /**
     * Install button configuration
     */
    data class InstallButtonConfig(
        val landingPageUrl: String,
        val defaultButtonText: String = defaultButtonTextForLocale(),
        val defaultButtonTextExtra: String = defaultButtonTextExtraForLocale(),
        val isAutoInstallAvailable: Boolean
    ) {
        companion object {
            /**
             * These defaults are computed each time an InstallButtonConfig is built without them,
             * so they follow whatever Locale.getDefault() returns at that moment.
             */
            private fun defaultButtonTextForLocale(): String {
                val locale = Locale.getDefault()
                // The match uses Locale equality, so only plain Japanese or exactly ja_JP gets
                // Japanese text; ja with another country falls through to "GET".
                return when (locale) {
                    Locale.JAPANESE,
                    Locale.JAPAN -> "入手"

                    else -> "GET"
                }
            }

            private fun defaultButtonTextExtraForLocale(): String {
                val locale = Locale.getDefault()
                return when (locale) {
                    Locale.JAPANESE,
                    Locale.JAPAN -> "広告の後に移動します"

                    else -> "GET"
                }
            }
        }
    }

    /**
     * Check if install button should be displayed
     */
    fun hasInstallButton(): Boolean {
        return installButtonConfig != null
    }

    /**
     * Check if PMP banner should be displayed
     */
    fun hasPMPConfig(): Boolean {
        return pmpConfig != null
    }
}
