/*
 * A protobuf-style message with three sub-message fields. A single default instance, registered
 * when the class loads, is the prototype for builders. bitField0 records which fields were set:
 * bit 1 for config and bit 2 for settings.
 */
package unnamed;

public final class ProtoRequestMessage extends ProtoMessage implements ProtoMessageContract {
    
    private static final ProtoRequestMessage DEFAULT_INSTANCE;
    
    private int bitField0;
    private RequestConfig config;
    private RequestSettings settings;
    private RequestExtras extras;

    static {
        ProtoMessage.registerDefaultInstance(ProtoRequestMessage.class, DEFAULT_INSTANCE = new ProtoRequestMessage());
    }

    @Override
    public final Object dynamicMethod(int methodId, ProtoMessage arg) {
        // methodId is shifted to a zero-based index. Id 1 returns the byte 1, 3 message info, 4 a
        // new empty instance, 5 a builder, 6 the default instance, and anything else null.
        int index = methodId - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 3) {
            if (index == 2) {
                Object[] fields = {"", "", "", ""};
                ProtoRequestMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", fields);
            }
            if (index == 4) {
                return new ProtoRequestMessageBuilder(DEFAULT_INSTANCE);
            }
            if (index != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return new ProtoRequestMessage();
    }

    public static ProtoRequestMessageBuilder newBuilder() {
        return (ProtoRequestMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setConfig(ProtoRequestMessage message, RequestConfig config) {
        message.config = config;
        // Bit 1 marks config as present and stays set even if config is null.
        message.bitField0 |= 1;
    }

    public static void setSettings(ProtoRequestMessage message, RequestSettings settings) {
        message.settings = settings;
        // Bit 2 marks settings as present in the same way.
        message.bitField0 |= 2;
    }
}
