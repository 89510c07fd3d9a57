/*
 * Lite message type holding a flags int and a timestamp long. Its default instance is created and
 * registered when the class loads. dynamicMethod gives the message runtime its per-type objects,
 * selected by MethodToInvoke ordinal.
 */
package unnamed;

public final class ProtoLiteMessage extends ProtoMessage {

    private static final ProtoLiteMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    private int flags;
    private long timestamp;

    static {
        DEFAULT_INSTANCE = new ProtoLiteMessage();
        ProtoMessage.registerDefaultInstance(ProtoLiteMessage.class, ProtoLiteMessage.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, ProtoMessage arg) {
        // Ordinal 0 returns byte 1, 2 the message info, 3 a new empty message, 4 a builder, 5 the
        // shared default and 6 the parser. Any other ordinal throws NullPointerException.
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] args = {"", ""};
                return new RawMessageInfo(ProtoLiteMessage.DEFAULT_INSTANCE, "", args);
            }
            case 3: {
                return new ProtoLiteMessage();
            }
            case 4: {
                return new MessageBuilder(ProtoLiteMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoLiteMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile read avoids the lock once the parser
                // exists, and the second read inside the lock keeps two threads from creating
                // different parsers.
                MessageParser protoParser = ProtoLiteMessage.PARSER;
                if (protoParser == null) {
                    MessageParser created;
                    synchronized (ProtoLiteMessage.class) {
                        created = ProtoLiteMessage.PARSER;
                        if (created == null) {
                            created = new LazyParser(ProtoLiteMessage.DEFAULT_INSTANCE);
                            ProtoLiteMessage.PARSER = created;
                        }
                    }
                    return created;
                }
                return protoParser;
            }
        }
        throw null;
    }
}
