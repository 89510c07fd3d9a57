// Stand-in type for a binder library that the merged class unnamed/EventCallback names (not in the first
// commit): the callbacks that reportResult hands over; EventCallback uses no member of them.
package unnamed;

public interface Callback {
}
