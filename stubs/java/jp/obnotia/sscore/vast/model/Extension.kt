// Stand-in for the VAST model's Extension of the SSCore ad SDK (not in the first commit): the base
// of the extensions, with the members its subclasses pass and override.
package jp.obnotia.sscore.vast.model

import java.io.Serializable

open class Extension(
    val type: String,
    open val service: String? = null,
    open val adnw: String? = null,
) : Serializable
