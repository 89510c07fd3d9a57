/*
 * A generated-style protobuf message holding a config sub-message and an int count. Bit 0 of
 * bitField0 records that a config was set. A default instance is registered in the static
 * initializer and serves builders, the default lookup and the parser. dynamicMethod answers
 * framework operations chosen by the mode's ordinal. The parser is created lazily, once, with
 * double-checked locking on a volatile field.
 */
package unnamed;

public final class ProtoSettings extends ProtoMessage {
    private static final ProtoSettings DEFAULT_INSTANCE = new ProtoSettings();
    private static volatile ProtoParser PARSER;
    private int bitField0;
    private ProtoConfig config;
    private int count;

    static {
        // Registration runs when the class initializes, so the default instance is known to
        // ProtoMessage before any builder or parser asks for it.
        ProtoMessage.registerDefaultInstance(ProtoSettings.class, DEFAULT_INSTANCE);
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setConfig(ProtoConfig value) {
        this.config = value;
        // Setting config marks presence in bit 0. setCount changes no bits, so count carries no
        // presence flag.
        this.bitField0 |= 1;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    @Override
    public final Object dynamicMethod(MessageMode mode, ProtoMessage arg) {
        // Dispatches on the ordinal of the requested operation.
        switch (mode.ordinal()) {
            case 0:
                // Ordinal 0 answers with the byte 1.
                return Byte.valueOf((byte) 1);

            case 2:
                Object[] values = new Object[]{
                        "",
                        "",
                        "",
                };
                return new MessageInfo(DEFAULT_INSTANCE, "", values);

            case 3:
                return new ProtoSettings();

            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            // The volatile field is read once outside the lock and again inside it, so at most one
            // LazyParser is ever stored, even when threads race.
            case 6:
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        // Ordinal 1 and any ordinal above 6 reach throw null, which raises a NullPointerException.
        throw null;
    }

    public final ProtoConfig getConfig() {
        ProtoConfig result = this.config;
        // An unset config yields the shared default instance rather than null, so callers never
        // get null from this getter.
        return result == null ? ProtoConfig.getDefaultInstance() : result;
    }

    public final int getCount() {
        return this.count;
    }
}
