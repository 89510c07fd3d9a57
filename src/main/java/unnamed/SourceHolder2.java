/*
 * Interface for anything that exposes a SourceData through a single source() method.
 */
package unnamed;

public interface SourceHolder2 {
    SourceData source();
}
