/*
 * Contract for a node holding Item values, with attach, detach, removal, membership, emptiness and
 * root lookup.
 */
package unnamed;

public interface Node2 {
    boolean contains(Item item);

    void detach(Item item);

    Node2 getRoot();

    boolean isEmpty();

    boolean remove(Item item);

    void attach(Item item);

    boolean removeAll(Item item);
}
