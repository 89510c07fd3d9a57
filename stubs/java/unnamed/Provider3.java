// Stand-in for the shrinker's merged provider interface Provider3 (not in the first commit) that
// unnamed/LazySpecSupplier implements: get gives the provided value.
package unnamed;

public interface Provider3 {
    Object get();
}
