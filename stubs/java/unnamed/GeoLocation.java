// Stand-in type that the merged class unnamed/GeoPoint implements (not in the first commit): a
// geographic point; GeoPoint uses no member of it.
package unnamed;

public interface GeoLocation {
}
