// Stand-in type for protobuf-lite's message builder base that the merged class unnamed/ForwardingAdapter
// extends (not in the first commit): it keeps the default instance the builder starts from.
package unnamed;

public abstract class AdapterBase {
    protected final am6 source;

    protected AdapterBase(am6 source) {
        this.source = source;
    }
}
