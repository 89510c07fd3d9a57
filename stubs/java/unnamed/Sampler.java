// Stand-in type that the merged class unnamed/SampleContinuation names (not in the first commit): the owner whose
// suspending sample its frame re-enters.
package unnamed;

public interface Sampler {
    Object sample(SampleScope scope, SampleEvent event, Continuation continuation);
}
