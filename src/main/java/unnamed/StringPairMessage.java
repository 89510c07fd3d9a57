/*
 * Lite message with two string fields, name_ and value_, both empty by default; a default instance
 * registered at class load serves dynamicMethod.
 */
package unnamed;

public final class StringPairMessage extends GeneratedMessageLite2 {
    private static volatile Parser PARSER;
    private static final StringPairMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String name_ = "";
    private String value_ = "";

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, GeneratedMessageLite2 message) {
        // By ordinal: 0 reports initialized, 2 gives the field layout, 3 a new message, 4 a
        // builder, 5 the default instance, 6 the parser; 1 and anything else throw a
        // NullPointerException.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new StringPairMessage();
            case 4:
                return new StringPairBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field shows other threads a fully built
                // parser, and the second read under the class lock keeps two threads from each
                // creating one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (StringPairMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    static {
        StringPairMessage defaultInstance = new StringPairMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite2.registerDefaultInstance(StringPairMessage.class, defaultInstance);
    }
}
