/*
 * Message type with three string fields and a bit field. Its default instance is created and
 * registered with BaseMessage at class load. dispatchMethod answers numbered requests with that
 * instance, a new instance, a factory or message info.
 */
package unnamed;

public final class StringTripleMessage extends BaseMessage implements MessageView {
    private static final StringTripleMessage DEFAULT_INSTANCE;
    private int bitField;
    private String label;
    private String tag;
    private String text;

    static {
        StringTripleMessage defaultInstance = new StringTripleMessage();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefault(StringTripleMessage.class, defaultInstance);
    }

    /**
     * Fields start as empty strings rather than null, so the default instance reads as empty.
     */
    public StringTripleMessage() {
        this.label = "";
        this.tag = "";
        this.text = "";
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke, BaseMessage instance) {
        Object result;
        // Requests count from 1, so request 1 maps to case 0. Request 2, case 1, has no case and
        // falls to default like any unlisted number, returning null.
        switch(methodToInvoke - 1) {
            case 0: {
                result = (byte)1;
                return result;
            }
            case 2: {
                // Request 3 describes the message schema against the shared default instance.
                return new MessageInfo(StringTripleMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            }
            case 3: {
                return new StringTripleMessage();
            }
            case 4: {
                // Request 5 wraps the default instance in a factory.
                return new DefaultInstanceFactory(StringTripleMessage.DEFAULT_INSTANCE, ((byte)7));
            }
            case 5: {
                return StringTripleMessage.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
