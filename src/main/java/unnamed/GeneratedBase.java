/*
 * A protobuf-lite style message type whose dispatchMethod answers framework requests chosen by the
 * ordinal of a method enum. It can return an initialized flag, message info, a new instance, a
 * builder, the shared default instance, or a lazily created parser. The static initializer creates
 * the default instance and registers it under the class before any dispatch can hand it out.
 */
package unnamed;

public final class GeneratedBase extends GeneratedMessageLite2 {
    private static final GeneratedBase DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField0;
    private int value1;
    private int value2;
    private boolean enabled;

    @Override
    public final Object dispatchMethod(final u2a methodToInvoke, final GeneratedMessageLite2 generatedMessageLite2) {
        // Ordinal 1, and any ordinal above 6, falls through to the default branch and throws.
        switch (methodToInvoke.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new e4a(GeneratedBase.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
            }
            case 3: {
                return new GeneratedBase();
            }
            case 4: {
                return new MessageBuilder(GeneratedBase.DEFAULT_INSTANCE);
            }
            case 5: {
                return GeneratedBase.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser;
                // Double-checked locking: the volatile field lets the unlocked read see a fully
                // built parser, and the locked re-check means only one parser is created.
                if ((parser = GeneratedBase.parser) == null) {
                    synchronized (GeneratedBase.class) {
                        if ((parser = GeneratedBase.parser) == null) {
                            parser = new LazyParser(GeneratedBase.DEFAULT_INSTANCE);
                            GeneratedBase.parser = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }
    
    static {
        registerDefault(GeneratedBase.class, DEFAULT_INSTANCE = new GeneratedBase());
    }
}
