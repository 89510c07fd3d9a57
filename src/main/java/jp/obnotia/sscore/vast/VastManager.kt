/*
 * Parses VAST XML on a background coroutine scope, follows each wrapper's ad tag URL to fetch and
 * parse the next document, and reports the fully chained result to a listener. The entry point
 * parses once, then resolveWrapperChainingAsync loads all unvisited wrapper URLs concurrently
 * under a timeout and recurses with a shrinking depth budget. Each resolved document is stitched
 * back into a copied ad as the wrapper's chainedVast. The query helpers then walk inline ads and
 * these chains recursively. The scope and loadTimeoutSeconds are shared by every call, and cleanup
 * cancels the scope for all of them.
 */
package jp.obnotia.sscore.vast

import jp.obnotia.sscore.logger.SSCoreLogger
import jp.obnotia.sscore.type.Result
import jp.obnotia.sscore.vast.model.Creative
import jp.obnotia.sscore.vast.model.Impression
import jp.obnotia.sscore.vast.model.MediaFile
import jp.obnotia.sscore.vast.model.TrackingEvent
import jp.obnotia.sscore.vast.model.Vast
import jp.obnotia.sscore.vast.parser.Parser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

@Suppress("TooManyFunctions", "SameParameterValue")
class VastManager(
    context: CoroutineContext = Dispatchers.Default,
) {
    /**
     * SupervisorJob keeps one failing parse from cancelling the others, and the handler logs
     * anything a launched coroutine throws.
     */
    private val scope: CoroutineScope =
        CoroutineScope(
            context +
                SupervisorJob() +
                CoroutineExceptionHandler { _, throwable ->
                    SSCoreLogger.DEFAULT.error("Uncaught exception in VastManager coroutine: ${throwable.message}", throwable)
                },
        )

    @Volatile
    var loadTimeoutSeconds: Long = 15L
        set(value) {
            // Clamped to 1 to 300 seconds, so 0 becomes 1 and 600 becomes 300.
            field = value.coerceIn(1L, 300L)
        }

    fun cleanup() {
        // Cancels the scope, and with it any parse still running; a cancelled scope runs no new
        // work.
        scope.cancel()
    }

    /**
     * A wrapper contributes its own impressions followed by those of its chained document,
     * recursively, so one resolved chain yields every level's impressions.
     */
    fun getImpressions(vast: Vast): List<Impression> =
        vast.ads.flatMap { ad ->
            buildList {
                if (ad.inline != null) {
                    addAll(ad.inline.impressions)
                }
                if (ad.wrapper != null) {
                    addAll(ad.wrapper.impressions)
                    ad.wrapper.chainedVast?.let { addAll(getImpressions(it)) }
                }
            }
        }

    /**
     * Returns the first result found rather than merging: the first inline ad ends the search even
     * when it has no linear media files, while a wrapper chain is used only if it yields a
     * non-empty list.
     */
    fun getMediaFiles(vast: Vast): List<MediaFile> {
        for (ad in vast.ads) {
            if (ad.inline != null) {
                return ad.inline.creatives
                    .mapNotNull { it.linear }
                    .flatMap { it.mediaFiles }
            }
            if (ad.wrapper != null) {
                ad.wrapper.chainedVast?.let { wrappedVast ->
                    val mediaFiles = getMediaFiles(wrappedVast)
                    if (mediaFiles.isNotEmpty()) return mediaFiles
                }
            }
        }
        return emptyList()
    }

    /**
     * Gathers events from inline creatives, wrapper creatives and each chained document,
     * recursively.
     */
    fun getTrackingEvents(
        vast: Vast,
        event: String,
    ): List<TrackingEvent> =
        vast.ads
            .flatMap { ad ->
                buildList {
                    if (ad.inline != null) {
                        addAll(filterTrackingEvents(ad.inline.creatives, event))
                    }
                    if (ad.wrapper != null) {
                        addAll(filterTrackingEvents(ad.wrapper.creatives, event))
                        ad.wrapper.chainedVast?.let { addAll(getTrackingEvents(it, event)) }
                    }
                }
            }

    /**
     * Only linear creatives carry tracking events here; the name must match exactly.
     */
    private fun filterTrackingEvents(
        creatives: List<Creative>,
        event: String,
    ): List<TrackingEvent> =
        creatives
            .mapNotNull { it.linear }
            .flatMap { it.trackingEvents }
            .filter { it.event == event }

    /**
     * JvmOverloads gives Java callers an overload that uses the default depth of 10.
     */
    @JvmOverloads
    fun parseVastWithChaining(
        xmlString: String,
        loadable: VastLoadable?,
        listener: VastParseListener,
        maxDepth: Int = 10,
    ) {
        // The string is encoded before launching; parsing and the listener callback then run on
        // the scope's dispatcher. A null loadable falls back to a new VastLoader.
        val data = xmlString.toByteArray(Charsets.UTF_8)
        scope.launch {
            val parsed = Parser.parse(data)
            val result: Result<Vast> =
                if (!parsed.isSuccess()) {
                    Result.failure(parsed.error.forced())
                } else {
                    resolveWrapperChainingAsync(parsed.data.unwrap(), loadable ?: VastLoader(), maxDepth, emptySet())
                }
            listener.onVastParsed(result)
        }
    }

    private suspend fun resolveWrapperChainingAsync(
        vast: Vast,
        loadable: VastLoadable,
        remainingDepth: Int,
        visitedUrls: Set<String>,
    ): Result<Vast> {
        // Once the depth budget is spent, the document is kept only if containsInlineRecursively
        // holds.
        if (remainingDepth <= 0) {
            return if (vast.containsInlineRecursively()) {
                Result.success(vast)
            } else {
                Result.failure(VastParserException.inlineNotFoundAfterMaxDepth())
            }
        }

        // Keeps each wrapper's ad index so its resolved document can be put back at the same
        // position. Wrappers with no URL, an empty URL or a URL already on this path are left
        // unresolved, which stops loops.
        val wrappers =
            vast.ads
                .mapIndexedNotNull { index, ad ->
                    val wrapper = ad.wrapper
                    val url = wrapper?.vastAdTagURI
                    if (wrapper != null && !url.isNullOrEmpty() && !visitedUrls.contains(url)) {
                        WrapperToResolve(index, wrapper, url)
                    } else {
                        null
                    }
                }

        if (wrappers.isEmpty()) {
            return Result.success(vast)
        }

        // Concurrent collections because the async children may finish on different threads.
        val chainingErrors = ConcurrentLinkedQueue<VastParserException>()
        val resolvedVasts = ConcurrentHashMap<Int, Vast>()

        try {
            // Nested calls run inside this block, so the top-level limit, e.g. 15 s = 15000 ms,
            // bounds the whole chain.
            withTimeout(loadTimeoutSeconds * 1_000L) {
                wrappers
                    .map { wrapperToResolve ->
                        async {
                            val parsed =
                                try {
                                    val data = loadable.loadData(wrapperToResolve.url)
                                    Parser.parse(data)
                                } catch (e: Throwable) {
                                    chainingErrors.add(VastParserException.parseError("Failed to load wrapper: ${e.message}"))
                                    return@async
                                }

                            // A wrapper whose XML fails to parse reports the parser's own error
                            if (!parsed.isSuccess()) {
                                chainingErrors.add(parsed.error.forced())
                                return@async
                            }

                            // The visited set grows only along this branch, so sibling branches
                            // may still fetch the same URL.
                            val newVisitedUrls = visitedUrls + wrapperToResolve.url
                            val result = resolveWrapperChainingAsync(parsed.data.unwrap(), loadable, remainingDepth - 1, newVisitedUrls)
                            if (result.isSuccess()) {
                                resolvedVasts[wrapperToResolve.adIndex] = result.data.unwrap()
                            } else {
                                chainingErrors.add(result.error.forced())
                            }
                        }
                    }.awaitAll()
            }
        } catch (e: Throwable) {
            // A timeout gets its own message; any other throwable escaping the block also becomes
            // a failure.
            val exception =
                when (e) {
                    is TimeoutCancellationException -> VastParserException.parseError("VAST parsing timed out.")
                    else -> VastParserException.parseError("VAST parsing failed: ${e.message}")
                }
            return Result.failure(exception)
        }

        // Any recorded error fails this level with the first one queued, which depends on
        // completion order.
        return if (chainingErrors.isEmpty()) {
            // Unresolved or non-wrapper ads are kept unchanged.
            val updatedAds =
                vast.ads.mapIndexed { index, ad ->
                    ad.wrapper?.let { wrapper ->
                        resolvedVasts[index]?.let { resolvedVast ->
                            ad.copy(wrapper = wrapper.copy(chainedVast = resolvedVast))
                        }
                    } ?: ad
                }
            Result.success(vast.copy(ads = updatedAds))
        } else {
            Result.failure(chainingErrors.first())
        }
    }

    companion object {
        /**
         * Created eagerly on Dispatchers.Default and shared by every caller of instance, so
         * calling cleanup on it stops it for all of them.
         */
        private val defaultInstance: VastManager = VastManager()

        @JvmStatic
        val instance: VastManager
            get() = defaultInstance
    }
}
