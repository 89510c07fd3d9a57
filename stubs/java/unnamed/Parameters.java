// Stand-in type for the merged key parameters base that unnamed/AesGcmParameters and ChaCha20Poly1305Parameters
// extend (not in the first commit): whether keys made with the parameters carry an id prefix on their output.
// The shrinker gave that one question two names, and each subclass answers it under one of them, so each name
// answers with the other.
package unnamed;

public abstract class Parameters {
    public boolean hasIdRequirement() {
        return requiresOutputPrefix();
    }

    public boolean requiresOutputPrefix() {
        return hasIdRequirement();
    }
}
