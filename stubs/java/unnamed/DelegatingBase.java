// Stand-in type that the merged class unnamed/ForwardingHolder extends (not in the first commit): it keeps the
// source handed to it.
package unnamed;

public abstract class DelegatingBase {
    protected final DelegateSource source;

    protected DelegatingBase(DelegateSource source) {
        this.source = source;
    }
}
