// Stand-in type for a binder library that the merged classes unnamed/EventCallback and BatchConsumer name
// (not in the first commit): the callbacks that reportResult hands over, which are invoked with a value;
// EventCallback uses no member of them, BatchConsumer implements invoke.
package unnamed;

public interface Callback {
    void invoke(Object value);
}
