/*
 * Holds a WrappedSource and exposes it as a SourceHandle through the public source field.
 */
package unnamed;

public final class SourceWrapper implements SourceHandle {

    public final WrappedSource source;

    public SourceWrapper(WrappedSource source) {
        this.source = source;
    }
}
