/*
 * A message with status and timestamp fields. The runtime calls dynamicMethod by ordinal to get
 * message info, a new instance, a builder, the default instance or a lazily created shared parser.
 * The static block creates the default instance and registers it.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageLite2
 {
    private static volatile MessageParser PARSER;
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int status;
    /**
     * Starts at -1 rather than 0.
     */
    private long timestampMillis = -1L;

    @Override
    public final Object dynamicMethod(MethodToInvoke method, GeneratedMessageLite2 arg1) {
        switch (method.ordinal()) {
            case 0:
                // Ordinal 0 returns the byte 1.
                return (byte) 1;
            case 2:
                return new RawMessageInfo(SettingsMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", FieldInfo.ENUM_VERIFIER, ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new MessageBuilder(SettingsMessage.DEFAULT_INSTANCE);
            case 5:
                return SettingsMessage.DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field publishes the parser to other
                // threads, and the second read under the lock stops two parsers being created.
                MessageParser parser = SettingsMessage.PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = SettingsMessage.PARSER;
                        if (parser == null) {
                            parser = new LazyParser(SettingsMessage.DEFAULT_INSTANCE);
                            SettingsMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        // Ordinals not handled above, such as 1, raise NullPointerException through throw null.
        throw null;
    }

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Runs once at class load after DEFAULT_INSTANCE is set, so class lookups find the same
        // object that dynamicMethod returns.
        GeneratedMessageLite2.registerDefaultInstance(SettingsMessage.class, defaultInstance);
    }
}
