// Stand-in type that the merged class unnamed/ContinuationState names (not in the first commit): the collector its
// frame keeps across a suspension; ContinuationState uses no member of it.
package unnamed;

public interface StateCollector {
}
