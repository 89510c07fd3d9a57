// Stand-in for the merged type that unnamed/ActivityComponent makes (not in the first commit);
// ActivityComponent uses no member of it.
package unnamed;

public class FragmentDelegate {
}
