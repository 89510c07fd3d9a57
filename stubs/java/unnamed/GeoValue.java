// Stand-in type that the merged class unnamed/LatLng2 implements (not in the first commit): it names no member.
package unnamed;

public interface GeoValue {
}
