// Stand-in for the shrinker's merged ScopedValueCollector (not in the first commit): the collector
// bound to a collector and a scope's context that unnamed/FlowCollectCoroutine.kt hands its block.
package unnamed

import kotlin.coroutines.CoroutineContext

class ScopedValueCollector(@JvmField val collector: ValueCollector, @JvmField val context: CoroutineContext)
