/*
 * Subclass that only passes its message to ProtoAdapter's constructor.
 */
package unnamed;

public final class WrapperProfile extends ProtoAdapter {
    public WrapperProfile(GeneratedMessageBase message) {
        super(message);
    }
}
