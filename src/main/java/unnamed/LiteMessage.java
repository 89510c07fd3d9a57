/*
 * Defines a lite protocol-buffer message with three enum fields kept as raw ints. A single default
 * instance is built and registered when the class loads, and dynamicMethod serves builders, the
 * parser and the default from it. The getters turn stored numbers into enum constants, falling
 * back to 1 (getMode, getFormat) or UNRECOGNIZED (getState) for unknown numbers. setMode and
 * setFormat store the given constant minus 2.
 */
package unnamed;

public final class LiteMessage extends ProtoMessage {
    private static final LiteMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser parser;
    private int format_;
    private int mode_;
    private int state_;

    static {
        LiteMessage generatedMessage = new LiteMessage();
        DEFAULT_INSTANCE = generatedMessage;
        ProtoMessage.registerDefaultInstance(LiteMessage.class, generatedMessage);
    }

    public static LiteMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LiteMessageBuilder newBuilder() {
        return (LiteMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setState(StateValue value) {
        this.state_ = value.getNumber();
    }

    /**
     * Maps stored numbers to constants: 0→2, 2→4, 3→5, 4→6, 5→7, and any other number, including
     * 1, gives 1. Example: setMode(6) stores 4, which reads back as 6.
     */
    public final int getMode() {
        int i;
        int i2 = this.mode_;
        if (i2 == 0) {
            i = 2;
        } else {
            i = 4;
            if (i2 != 2) {
                i = 5;
                if (i2 != 3) {
                    i = 6;
                    if (i2 != 4) {
                        i = 7;
                        if (i2 != 5) {
                            i = 0;
                        }
                    }
                }
            }
        }
        if (i != 0) {
            return i;
        }
        return 1;
    }

    /**
     * Maps 0→2, 1→3 and 2→4, and anything else to 1. Example: setFormat(4) stores 2, which reads
     * back as 4.
     */
    public final int getFormat() {
        int i;
        int i2 = this.format_;
        if (i2 == 0) {
            i = 2;
        } else {
            i = 3;
            if (i2 != 1) {
                i = 4;
                if (i2 != 2) {
                    i = 0;
                }
            }
        }
        if (i != 0) {
            return i;
        }
        return 1;
    }

    /**
     * Stores i - 2; the value 1 is rejected through ByteArrayUtil.throwUnrecognizedValue.
     */
    public final void setMode(int i) {
        if (i != 1) {
            this.mode_ = i - 2;
        } else {
            ByteArrayUtil.throwUnrecognizedValue();
            throw null;
        }
    }

    public final void setFormat(int i) {
        if (i != 1) {
            this.format_ = i - 2;
        } else {
            ByteArrayUtil.throwUnrecognizedValue();
            throw null;
        }
    }

    @Override
    public final Object dynamicMethod(MessageMode method, ProtoMessage info) {
        ProtoParser parser2;
        int ordinal = method.ordinal();
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        return new LiteMessageBuilder(DEFAULT_INSTANCE);
                    }
                    if (ordinal == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    if (ordinal != 6) {
                        throw null;
                    }
                    // Lazily creates the shared parser with double-checked locking.
                    ProtoParser parser3 = parser;
                    if (parser3 != null) {
                        return parser3;
                    }
                    // Reading again inside the lock keeps two threads from each creating a parser,
                    // and because parser is volatile the unlocked read sees a fully built one.
                    synchronized (LiteMessage.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            LiteMessage liteMessage = DEFAULT_INSTANCE;
                            parser2 = new LazyParser(liteMessage);
                            parser = parser2;
                        }
                    }
                    return parser2;
                }
                return new LiteMessage();
            }
            Object[] objArr = {"", "", ""};
            LiteMessage liteMessage2 = DEFAULT_INSTANCE;
            return new MessageInfo(liteMessage2, "", objArr);
        }
        return (byte) 1;
    }

    public final StateValue getState() {
        // forNumber returns null for unknown numbers, which become UNRECOGNIZED.
        StateValue value = StateValue.forNumber(this.state_);
        return value == null ? StateValue.UNRECOGNIZED : value;
    }
}
