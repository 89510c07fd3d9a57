/*
 * Produces an object on each call to get; each implementation decides how.
 */
package unnamed;

public interface LazyValueSupplier {
   Object get();
}
