/*
 * Exception of the message layer that carries only a text message.
 */
package unnamed;

public final class MessageException extends MessageBase {
    public MessageException(String str) {
        super(str);
    }
}
