/*
 * Lite message whose class registers its shared default instance at load time and answers
 * framework requests through dynamicMethod.
 */
package unnamed;

public final class ProtoMessage extends LiteMessage {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int zzd;
    private int zze;
    private boolean zzf;

    static {
        LiteMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    // Answers the generated-message operation selected by the given method number.
    @Override
    public final Object dynamicMethod(int method) {
        // Method 1 returns the byte 1, method 3 the message info, method 4 a new instance, method
        // 5 a builder over the default instance, and method 6 the default instance. Method 2 and
        // any other value end in NullPointerException from throw null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = {"", "", Verifiers.VALUE_VERIFIER, ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
