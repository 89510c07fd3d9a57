/*
 * Message type with one shared default instance, registered with BaseMessage when the class loads.
 * invokeMethod answers requests by numeric code.
 */
package unnamed;

public final class SchemaMessage extends BaseMessage {
    private static final SchemaMessage DEFAULT_INSTANCE;

    private SchemaConfig config_;
    private SchemaSettings settings_;
    private int count_;
    private int flags_;

    static {
        SchemaMessage schemaMessage = new SchemaMessage();
        DEFAULT_INSTANCE = schemaMessage;
        BaseMessage.registerDefault(SchemaMessage.class, schemaMessage);
    }

    @Override
    public final Object invokeMethod(int methodToInvoke) {
        // Codes are shifted down by one: 1 returns 1, 3 builds message info around the default
        // instance, 4 makes a new message, 5 makes a builder and 6 returns the default. 2 and
        // every other code reach throw null, a NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", FlexibleSingleton.VERIFIER, "", ""};
                SchemaMessage schemaMessage = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(schemaMessage, "", objects);
            }
            case 3:
                return new SchemaMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
