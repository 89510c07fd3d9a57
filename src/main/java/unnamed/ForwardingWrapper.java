/*
 * A builder that adds nothing, passing the message straight to GeneratedBuilder's constructor.
 */
package unnamed;

public final class ForwardingWrapper extends GeneratedBuilder {
    public ForwardingWrapper(GeneratedMessageLite2 message) {
        super(message);
    }
}
