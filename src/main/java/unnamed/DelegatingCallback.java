/*
 * Builder that passes its message straight to GeneratedBuilder's constructor.
 */
package unnamed;

public final class DelegatingCallback extends GeneratedBuilder {
    public DelegatingCallback(ProtoMessage protoMessage) {
        super(protoMessage);
    }
}
