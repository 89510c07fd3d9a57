/*
 * Contract for producing a Resource from another Resource and a ResourceCallback.
 */
package unnamed;

public interface Transformer {
    Resource transform(Resource resource, ResourceCallback callback);
}
