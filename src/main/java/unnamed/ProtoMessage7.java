/*
 * A message type built on GeneratedMessageLite2 with two declared field numbers. The class has one
 * default instance, which is registered at class initialisation and then used as the template for
 * schema info, builders and the parser. newMessage answers the generic message operations by the
 * ordinal of the MessageOperation it is given. The parser is created lazily the first time it is
 * asked for.
 */
package unnamed;

public final class ProtoMessage7 extends GeneratedMessageLite2 {
    public static final int FIRST_FIELD_NUMBER = 1;
    public static final int SECOND_FIELD_NUMBER = 2;
    private static final ProtoMessage7 DEFAULT_INSTANCE = new ProtoMessage7();
    /**
     * Volatile so that the double-checked creation in newMessage publishes a fully built parser to
     * other threads.
     */
    private static volatile MessageParser PARSER;
    private int bitField0;
    private ProtoList elements = ProtoListDefaults.EMPTY;
    private int value;

    static {
        // Registered in the static block so that a lookup by class finds the default instance as
        // soon as the class is loaded.
        GeneratedMessageLite2.registerDefaultInstance(ProtoMessage7.class, DEFAULT_INSTANCE);
    }

    // Answers the generic message operations by their ordinal
    @Override
    public final Object newMessage(MessageOperation methodToInvoke, GeneratedMessageLite2 obj) {
        int ordinal = methodToInvoke.ordinal();
        // Ordinal 0 answers with byte 1; ordinals 2 to 6 are handled below.
        if (ordinal != 0) {
            if (ordinal == 2) {
                // The schema is described against the default instance, and the verifier from
                // MessageKind is one of the objects.
                Object[] objArr = {"", "", MessageKind.internalGetVerifier(), ""};
                ProtoMessage7 protoMessage7 = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(protoMessage7, "", objArr);
            }
            if (ordinal == 3) {
                return new ProtoMessage7();
            }
            if (ordinal == 4) {
                return new ProtoMessage7Builder(DEFAULT_INSTANCE);
            }
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal == 6) {
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    // The second read under the class lock keeps two racing threads from each
                    // making a parser; only the first one stored is ever returned.
                    synchronized (ProtoMessage7.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            // Any ordinal not handled above, including 1, ends in a NullPointerException.
            throw null;
        }
        return (byte) 1;
    }
}
