/*
 * DelegateOwner that keeps the Delegate given at construction as its source.
 */
package unnamed;

public final class Wrapper2 implements DelegateOwner {
    public final Delegate source;

    public Wrapper2(final Delegate source) {
        this.source = source;
    }
}
