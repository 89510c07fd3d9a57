/*
 * Interface that returns an IndexedItem for an integer index.
 */
package unnamed;

public interface Indexed {
    IndexedItem get(int index);
}
