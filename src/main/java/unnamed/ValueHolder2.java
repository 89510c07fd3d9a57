/*
 * Holds the given sink in a final field.
 */
package unnamed;

public final class ValueHolder2 {
    public final Sink value;

    public ValueHolder2(Sink sink,Provider5 provider) {
        this.value=sink;
    }
}
