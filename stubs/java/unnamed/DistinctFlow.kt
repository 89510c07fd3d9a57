// Stand-in for the shrinker's merged flow DistinctFlow (not in the first commit): the flow whose
// collector unnamed/DistinctFlowCollector.kt is; the collector keeps nothing of it.
package unnamed

class DistinctFlow
