// Stand-in type that the merged class unnamed/EmitContinuation names (not in the first commit): the owner whose
// suspending emit its frame re-enters.
package unnamed;

public interface Emitter {
    Object emit(Object value, Continuation continuation);
}
