/*
 * Lite message whose default instance, registered when the class loads, answers runtime requests
 * through dynamicMethod and backs newBuilder. Static setters write fields directly: setPayload
 * fills the one-of payload slot and marks its case, and setTimestamp stores the value and sets its
 * presence bit.
 */
package unnamed;

public final class EventMessage extends GeneratedMessageBase {
    private static final EventMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int payloadCase_ = 0;
    private Object payload_;
    private long timestamp_;
    private int extraValue_;

    @Override
    public final Object dynamicMethod(int method) {
        // The code is one-based, so after subtracting one: 0 reports the message initialized, 2
        // returns the field layout, 3 a new empty message, 4 a builder, 5 the default instance; 1,
        // 6 and any other code throw a NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            case 6:
            default:
                throw null;
            case 2:
                Object[] objects = {"", "", "", FirstPayload.class, "", SecondPayload.class, ThirdPayload.class, FourthPayload.class, FifthPayload.class, SixthPayload.class, SeventhPayload.class, EighthPayload.class, NinthPayload.class, TenthPayload.class, EleventhPayload.class, TwelfthPayload.class, ThirteenthPayload.class, FourteenthPayload.class, "", FifteenthPayload.class, SixteenthPayload.class, SeventeenthPayload.class, EighteenthPayload.class, NineteenthPayload.class, TwentiethPayload.class, TwentyFirstPayload.class, TwentySecondPayload.class, TwentyThirdPayload.class};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new EventMessage();
            case 4:
                return new WrapperProfile(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        EventMessage eventMessage = new EventMessage();
        DEFAULT_INSTANCE = eventMessage;
        GeneratedMessageBase.registerDefaultInstance(EventMessage.class, eventMessage);
    }

    public static WrapperProfile newBuilder() {
        return (WrapperProfile) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setPayload(EventMessage eventMessage, TwentyThirdPayload payload) {
        eventMessage.payload_ = payload;
        // 38 records that payload_ now holds a TwentyThirdPayload; before any setter runs, the
        // case is 0 and payload_ is null.
        eventMessage.payloadCase_ = 38;
    }

    public static void setTimestamp(EventMessage eventMessage, long timestamp) {
        eventMessage.bitField0_ |= 1;
        eventMessage.timestamp_ = timestamp;
    }
}
