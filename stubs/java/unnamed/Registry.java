// Stand-in for the shrinker's merged encoder interface Registry (not in the first commit): an object encoder
// that writes a value into an encoding context. The merged classes unnamed/NoOpEncoder, ErrorThrower2,
// EncoderRegistry and SessionEventEncoder implement it as encode (which may throw IOException), ModuleRegistrar
// and ExtensionRegistrar as handleFailure, ErrorThrowingHandler as handleError, ThrowingTypeAdapter as write;
// each implements one form, a form it does not implement refuses.
package unnamed;

public interface Registry {
    default void encode(Object value, Object context) throws java.io.IOException {
        throw new UnsupportedOperationException();
    }

    default void handleFailure(Object value, Object context) {
        throw new UnsupportedOperationException();
    }

    default void handleError(Object value, Object context) {
        throw new UnsupportedOperationException();
    }

    default void write(Object value, Object context) {
        throw new UnsupportedOperationException();
    }
}
