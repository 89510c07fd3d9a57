// Stand-in type that the merged class unnamed/ExtendedLayoutParams names (not in the first commit): the
// layout information its params carry; ExtendedLayoutParams uses no member of it.
package unnamed;

public interface LayoutInfo {
}
