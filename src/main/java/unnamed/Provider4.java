/*
 * Supplies a ResourceLookup on demand through its single method.
 */
package unnamed;

public interface Provider4 {
    ResourceLookup provide();
}
