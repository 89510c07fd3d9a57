/*
 * Holds a config record of names, flags, a count and a timestamp. Setters mark which fields were
 * set in a presence bit mask. dynamicMethod answers the base class's requests, chosen by the
 * ordinal of MethodToInvoke, for a parser, the shared default instance, a builder, a fresh
 * instance, schema info or an initialized flag.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessageLite2 {
    /**
     * Presence bits set by the setters: 1 for name, 2 for timestamp, 4 for enabled; OR keeps bits
     * already set.
     */
    private int bitField;
    private int count;
    private boolean enabled;
    private boolean active;
    private boolean visible;
    private long timestamp;
    private static final ConfigMessage2 defaultInstance = new ConfigMessage2();
    private String name = "";
    private String label = "";
    private String description = "";

    private static volatile MessageParser parser;

    public static Builder newBuilder() {
        return (Builder) defaultInstance.createBuilder();
    }

    public final void setEnabled(boolean value) {
        bitField |= 0x4;
        enabled = value;
    }

    public final void setTimestamp(long value) {
        bitField = bitField | 2;
        timestamp = value;
    }

    static {
        // Static initializers run in textual order, so defaultInstance is already built when it is
        // registered here.
        GeneratedMessageLite2.registerDefaultInstance(ConfigMessage2.class, defaultInstance);
    }


    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, GeneratedMessageLite2 arg) {
        switch (methodToInvoke.ordinal()) {
            case 6:
                // Double-checked locking on the volatile field creates the parser at most once;
                // the re-read under the lock picks up one made by another thread.
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (ConfigMessage2.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new LazyParser(defaultInstance);
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;

            case 5:
                return defaultInstance;
            case 4:
                return new Builder(defaultInstance);
            case 3:
                return new ConfigMessage2();
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", ConfigEnum.verifier, "", "", "", ""};
                ConfigMessage2 loadDefaultInstance = defaultInstance;
                return new RawMessageInfo(loadDefaultInstance,
                        "", objects);
            case 0:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final void setName(String name) {
        bitField |= 1;
        this.name = name;
    }
}
