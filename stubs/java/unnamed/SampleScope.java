// Stand-in type that the merged class unnamed/SampleContinuation names (not in the first commit): the scope its
// frame keeps across a suspension; SampleContinuation uses no member of it.
package unnamed;

public interface SampleScope {
}
