/*
 * Message type backed by the LiteMessage runtime, with one shared default instance registered when
 * the class loads. dispatch subtracts one from the operation code and answers by code: 1 gives the
 * byte 1, 3 the schema info listing the fields and enum verifiers, 4 a new empty message, 5 a
 * builder seeded from the default, and 6 the default itself. Any other code, including 2, gives
 * null.
 */
package unnamed;

public final class ProtoMessage5 extends LiteMessage implements MessageContract {
    private static final ProtoMessage5 DEFAULT_INSTANCE = new ProtoMessage5();
    private int bitField0_;
    private int bitField1_;
    private HeaderMessage header_;
    private int intValueA_;
    private int intValueB_;
    private int intValueC_;
    /**
     * Lists start as shared empty constants rather than null.
     */
    private ItemList items_ = ItemLists.EMPTY;
    private int memoizedHash = -1;
    private String name_ = "";
    private ValueList values_ = ValueLists.EMPTY;
    private String label_ = "";

    static {
        LiteMessage.registerDefaultInstance(ProtoMessage5.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int what, LiteMessage obj) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.FIRST, "", ItemMessage.class, "", "", "", "", EnumVerifiers.SECOND, "", EnumVerifiers.THIRD, "", "", "", EnumVerifiers.FOURTH});
            case 3:
                return new ProtoMessage5();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE, (byte) 24);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
