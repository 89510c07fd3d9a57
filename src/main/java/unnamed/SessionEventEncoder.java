/*
 * Registry that writes a session event into an EncoderContext as six named fields: timestamp,
 * type, app, device, log and rollouts, in that order. The field descriptors are created once per
 * class and shared by every call.
 */
package unnamed;

import java.io.IOException;

public final class SessionEventEncoder implements Registry {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final FieldDescriptor TIMESTAMP_KEY = FieldDescriptor.of("timestamp");
    public static final FieldDescriptor TYPE_KEY = FieldDescriptor.of("type");
    public static final FieldDescriptor APP_KEY = FieldDescriptor.of("app");
    public static final FieldDescriptor DEVICE_KEY = FieldDescriptor.of("device");
    public static final FieldDescriptor LOG_KEY = FieldDescriptor.of("log");
    public static final FieldDescriptor ROLLOUTS_KEY = FieldDescriptor.of("rollouts");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // obj must be a SessionEventData and obj2 an EncoderContext, or these casts throw
        // ClassCastException. An IOException from any add call stops the remaining fields from
        // being written.
        EventBase eventBase = (EventBase) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        long j = ((SessionEventData) eventBase).timestamp;
        encoderContext.add(TIMESTAMP_KEY, j);
        SessionEventData event = (SessionEventData) eventBase;
        encoderContext.add(TYPE_KEY, event.type);
        encoderContext.add(APP_KEY, event.app);
        encoderContext.add(DEVICE_KEY, event.device);
        encoderContext.add(LOG_KEY, event.log);
        encoderContext.add(ROLLOUTS_KEY, event.rollouts);
    }
}
