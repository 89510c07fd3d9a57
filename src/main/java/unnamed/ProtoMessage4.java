/*
 * Message type whose dispatch answers requests by numeric code; the default instance is built and
 * registered once at class initialization.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessageBase {
    private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();
    private int bitField0_;
    private ProtoOptions options_;
    private ProtoPayload payload_;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i) {
        // Code 1 maps to the byte 1, 3 to the message info, 4 to a new empty instance, 5 to a
        // builder and 6 to the shared default. Code 2 and any other code reach throw null, which
        // raises NullPointerException.
        int method = i - 1;
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessage4();
            }
            Object[] objArr = {"", "", ""};
            ProtoMessage4 defaultInstance = DEFAULT_INSTANCE;
            return new ProtoMessageInfo(defaultInstance, "", objArr);
        }
        return (byte) 1;
    }
}
