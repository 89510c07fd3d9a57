/*
 * Holds a country code and a region, with "99" marking an unknown country.
 */
package jp.obnotia.sscore.region

import java.io.Serializable

data class SSCoreRegionInfo(
    val countryCode: String,
    val region: String
) : Serializable {
    /**
     * Only the code is checked, so any region text paired with "99" counts as unknown.
     */
    val isUnknown: Boolean
        get() = countryCode == UNKNOWN_COUNTRY_CODE

    companion object {
        const val UNKNOWN_COUNTRY_CODE: String = "99"

        @JvmStatic
        fun unknown(): SSCoreRegionInfo {
            return SSCoreRegionInfo(UNKNOWN_COUNTRY_CODE, "")
        }
    }
}
