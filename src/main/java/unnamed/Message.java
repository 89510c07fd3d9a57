/*
 * Lite message with one default instance, created and passed to registerDefault in the static
 * initializer. dispatch serves opcode-driven requests. It returns the memoized byte, a MessageInfo
 * built on the default instance, a fresh Message, a MessageBuilder seeded from the default, or the
 * default itself.
 */
package unnamed;

public final class Message extends LiteMessage implements MessageView {
    private static final Message DEFAULT_INSTANCE;

    private int bits;
    private int version;
    private FieldList list1;
    private FieldList list2;
    private int field1;
    private FieldOne field2;
    private FieldTwo field3;
    private FieldThree field4;
    private int field5;
    private byte memoized;

    static {
        var instance = new Message();
        DEFAULT_INSTANCE = instance;
        registerDefault(Message.class, instance);
    }

    @Override
    public final Object dispatch(int opcode, LiteMessage arg) {
        // Opcodes are shifted to zero-based. Opcode 1 returns memoized, 3 the MessageInfo, 4 a new
        // Message, 5 a builder and 6 the default instance. Opcode 2 and every other value fall to
        // the memoize branch.
        int opcodeIdx = opcode - 1;
        if (opcodeIdx != 0) {
            if (opcodeIdx != 2) {
                if (opcodeIdx != 3) {
                    if (opcodeIdx == 4) {
                        var template = DEFAULT_INSTANCE;
                        return new MessageBuilder(template, (byte) 13);
                    } else if (opcodeIdx != 5) {
                        // Records whether arg was null, 0 for null and 1 otherwise, replacing the
                        // initial 2 set by the constructor. It returns null.
                        var code = arg == null ? 0 : 1;
                        this.memoized = (byte) code;
                        return null;
                    } else {
                        return DEFAULT_INSTANCE;
                    }
                }
                return new Message();
            } else {
                var info = new MessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[] {
                                "",
                                "",
                                Marker.VERIFIER,
                                "",
                                Repeated.class,
                                "",
                                "",
                                "",
                                "",
                                "",
                                StringTripleMessage.class,
                                "",
                        });
                return info;
            }
        } else {
            return this.memoized;
        }
    }

    public Message() {
        this.memoized = (byte) 2;
        this.version = 17;
        // Both lists start as the single shared EmptyLists.EMPTY instance.
        EmptyLists emptyLists = EmptyLists.EMPTY;
        this.list1 = emptyLists;
        this.list2 = emptyLists;
    }
}
