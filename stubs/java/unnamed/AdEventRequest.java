// Stand-in type for the ad event request that unnamed/LazySpecSupplier provides (not in the first commit);
// LazySpecSupplier uses no member of it.
package unnamed;

public class AdEventRequest {
}
