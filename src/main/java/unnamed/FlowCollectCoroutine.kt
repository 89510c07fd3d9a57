package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Builds a block that runs [block] with a collector bound to [collector] and the calling scope's context.
 */
internal fun collectInScope(
    collector: ValueCollector,
    block: suspend (ScopedValueCollector) -> Unit
): suspend CoroutineScope.() -> Unit = {
    block(ScopedValueCollector(collector, coroutineContext))
}
