/*
 * Extension named AdVerifications that holds a list of verification extensions, empty by default.
 */
package jp.obnotia.sscore.vast.model

data class AdVerifications(
    val verifications: List<VerificationExtension> = listOf()
) : Extension(NODE_NAME) {
    companion object {
        private const val NODE_NAME = "AdVerifications"
    }
}
