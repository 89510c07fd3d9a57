// Stand-in for the shrinker's merged marker NullMarker (not in the first commit): the value that
// unnamed/DistinctFlowCollector.kt's state holds while nothing has been emitted yet.
package unnamed

object NullMarker {
    @JvmField
    val value: Any = Any()
}
