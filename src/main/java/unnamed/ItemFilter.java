/*
 * Declares a test that can accept or reject a j79 item.
 */
package unnamed;

public interface ItemFilter {
    boolean accepts(j79 item);

    boolean rejects(j79 item);
}
