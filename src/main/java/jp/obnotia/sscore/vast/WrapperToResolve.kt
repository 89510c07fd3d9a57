/*
 * Pairs a wrapper with its ad's index and a URL.
 */
package jp.obnotia.sscore.vast

import jp.obnotia.sscore.vast.model.Wrapper

internal data class WrapperToResolve(
    val adIndex: Int,
    val wrapper: Wrapper,
    val url: String
)
