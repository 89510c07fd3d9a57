/*
 * Carries a verification vendor, script, parameters and trackings; the three nullable fields have
 * no defaults, so callers must pass them, even as null.
 */
package jp.obnotia.sscore.vast.model

import java.io.Serializable

data class VerificationExtension(
    val vendor: String?,
    val javaScriptResource: JavaScriptResource?,
    val verificationParameters: String?,
    val trackings: List<TrackingEvent> = emptyList(),
) : Serializable {
    companion object
}
