// Stand-in for the shrinker's merged collector type ValueCollector (not in the first commit), which
// unnamed/FlowCollectCoroutine.kt binds to the calling scope's context.
package unnamed

interface ValueCollector
