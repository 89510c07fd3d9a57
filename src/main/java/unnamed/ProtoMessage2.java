/*
 * Lite message with a string name, a long timestamp and a presence bit field. dynamicMethod
 * dispatches on the ordinal of MethodToInvoke and serves the message info, new instances, the
 * shared default instance, a wrapper and a lazily created parser. Ordinal 1 and any unlisted
 * ordinal throw NullPointerException through throw null.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessageLite2 {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private String name;
    private long timestamp;

    @Override
    public final Object dynamicMethod(MethodToInvoke method, final GeneratedMessageLite2 arg) {
        MessageParser parser;
        switch (method.ordinal()) {
            case 0:
                return (byte)1;
            case 2:
                final Object[] array = { "", "", "" };
                return new RawMessageInfo(ProtoMessage2.DEFAULT_INSTANCE, "", array);
            case 3:
                return new ProtoMessage2();
            case 4:
                return new MessageWrapper(ProtoMessage2.DEFAULT_INSTANCE);
            case 5:
                return ProtoMessage2.DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER field ensures that only one parser
                // is built and that other threads see it fully published.
                parser = ProtoMessage2.PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage2.class) {
                        parser = ProtoMessage2.PARSER;
                        if (parser == null) {
                            parser = new LazyParser(ProtoMessage2.DEFAULT_INSTANCE);
                            ProtoMessage2.PARSER = parser;
                        }
                    }
                }
                return parser;
            case 1:
                break;
        }
        throw null;
    }

    static {
        // The default instance is created once and registered with the base class before any
        // dynamicMethod call can return it.
        DEFAULT_INSTANCE = new ProtoMessage2();
        GeneratedMessageLite2.registerDefault(ProtoMessage2.class, ProtoMessage2.DEFAULT_INSTANCE);
    }
    {
        // Starts name as an empty string so it is never null on a new instance.
        this.name = "";
    }
}
