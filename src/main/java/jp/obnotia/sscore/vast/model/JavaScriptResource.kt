/*
 * Holds a VAST JavaScriptResource as a serializable value; only url is required, and
 * browserOptional defaults to false.
 */
package jp.obnotia.sscore.vast.model

import java.io.Serializable

/**
 * Representation of VAST JavaScriptResource element.
 */
data class JavaScriptResource(
    val url: String,
    val apiFramework: String? = null,
    val browserOptional: Boolean = false,
) : Serializable {

    companion object {
    }
}
