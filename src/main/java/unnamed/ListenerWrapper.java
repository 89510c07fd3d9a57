/*
 * A GeneratedBuilder subclass that only forwards its source to the superclass.
 */
package unnamed;

public final class ListenerWrapper extends GeneratedBuilder {
    public ListenerWrapper(BuilderSource source) {
        super(source);
    }
}
