/*
 * A protobuf-lite style message. parseFrom decodes bytes against the shared default instance, and
 * invokeOperation answers the message runtime's requests by operation ordinal. The default
 * instance is built and registered in the static block, and the parser is created lazily the first
 * time it is asked for.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzige;

public final class ProtoMessage3 extends GeneratedMessageLite2 {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private ProtoList elements;
    private ProtoList elementsView;
    private static volatile MessageParser PARSER;

    public ProtoMessage3() {
        this.elements = ProtoListDefaults.EMPTY;
        // elementsView starts out as the same object as elements.
        this.elementsView = this.elements;
    }

    public static ProtoMessage3 parseFrom(byte[] data, ExtensionLookup registry) throws zzige {
        // Parsing starts from DEFAULT_INSTANCE. That instance is already set, because calling this
        // static method first runs the class's static initializer.
        return (ProtoMessage3) parseBytes(DEFAULT_INSTANCE, data, registry);
    }

    @Override
    public final Object invokeOperation(MessageOperation operation, GeneratedMessageLite2 other) {
        switch (operation.ordinal()) {
            case 0:
                // Ordinal 0 always answers 1.
                byte initialized = 1;
                return Byte.valueOf(initialized);
            case 1:
            // Ordinal 1 and any ordinal not listed fall through to throw null, which raises
            // NullPointerException.
            default:
                break;
            case 2:
                Object[] objects = new Object[]{"", ""};
                ProtoMessage3 instance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(instance, "", objects);
            case 3:
                return new ProtoMessage3();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, and the second check inside the lock
                // means only one LazyParser is created even when threads race.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
        }

        throw null;
    }

    static {
        // The instance is created and stored before it is registered, because parseFrom and
        // invokeOperation read DEFAULT_INSTANCE.
        ProtoMessage3 instance = new ProtoMessage3();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(ProtoMessage3.class, instance);
    }
}
