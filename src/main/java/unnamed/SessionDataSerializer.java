/*
 * Serializer that stores SessionData as UTF-8 JSON text, with a default value built from the
 * provided state factory.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlinx.serialization.json.Json;

public final class SessionDataSerializer implements DataSerializer {
    public final SessionStateProvider defaultStateProvider;

    public SessionDataSerializer(SessionStateProvider defaultStateProvider) {
        // A null provider fails here with NullPointerException.
        defaultStateProvider.getClass();
        this.defaultStateProvider = defaultStateProvider;
    }

    @Override
    public final Object getDefaultValue() {
        // The state comes from create(null), and the other two fields are null.
        return new SessionData(this.defaultStateProvider.create(null), null, null);
    }

    @Override
    public final Object readFrom(InputStream inputStream, Continuation continuation) throws CorruptionException {
        // Any exception while reading or decoding, including malformed JSON, is rethrown as
        // CorruptionException with the original as its cause.
        try {
            String text = new String(StreamUtils.readAllBytes(inputStream), TextCharsets.UTF_8);
            Json.Default.getSerializersModule();
            return (SessionData) Json.Default.decodeFromString(SessionData.Companion.serializer(), text);
        } catch (Exception e) {
            throw new CorruptionException("Cannot parse session data", e);
        }
    }

    @Override
    public final Object writeTo(Object obj, OutputStream outputStream, Continuation continuation) throws IOException {
        SessionData sessionData = (SessionData) obj;
        // The JSON text is written as UTF-8 bytes straight to the target of outputStream, which
        // must be a GuardedOutputStream or the cast fails.
        String encodeToString = Json.Default.encodeToString(SessionData.Companion.serializer(), sessionData);
        ((GuardedOutputStream) outputStream).target.write(encodeToString.getBytes(TextCharsets.UTF_8));
        return UnitValue.INSTANCE;
    }
}
