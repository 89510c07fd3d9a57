/*
 * Defines a message with three int fields, each set together with a presence bit, and answers the
 * v2a base class's requests by the ordinal of a u2a value. The default instance is registered in
 * the static block, and a parser is created lazily the first time it is requested.
 */
package unnamed;

public final class CounterProto extends v2a {
    private int bitField;
    private static volatile a4a parser;
    private static final CounterProto DEFAULT_INSTANCE = new CounterProto();
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    private int firstValue = 0;
    private int secondValue = 0;
    private int thirdValue = 0;

    static {
        v2a.s(CounterProto.class, DEFAULT_INSTANCE);
    }

    public static kb7 newBuilder() {
        return (kb7) DEFAULT_INSTANCE.p();
    }

    @Override
    public final Object u(u2a method, v2a arg) {
        // Ordinal 0 returns the byte 1; ordinal 1 and any ordinal above 6 reach the default
        // branch, where throw null raises a NullPointerException.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] os = {"", "", "", ""};
                return new e4a(DEFAULT_INSTANCE, "", os);
            case 3:
                return new CounterProto();
            case 4:
                return new kb7(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                a4a messageParser = parser;
                // Double-checked locking: the volatile field lets later callers skip the lock, and
                // the re-read inside the lock keeps two threads from each installing a separate
                // parser.
                if (messageParser == null) {
                    synchronized (CounterProto.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new t2a(DEFAULT_INSTANCE);
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    public final void setFirstValue(int value) {
        this.bitField |= 1;
        this.firstValue = value;
    }

    public final void setSecondValue(int value) {
        this.bitField |= 2;
        this.secondValue = value;
    }

    public final void setThirdValue(int value) {
        this.bitField |= 4;
        this.thirdValue = value;
    }
}
