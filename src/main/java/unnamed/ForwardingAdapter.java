/*
 * Hands its am6 source to AdapterBase and adds no behavior of its own.
 */
package unnamed;

public final class ForwardingAdapter extends AdapterBase {
    public ForwardingAdapter(am6 source) {
        super(source);
    }
}
