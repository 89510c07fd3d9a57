// Stand-in type for an ads SDK that the merged class unnamed/PlaceholderVideoView names (not in the first commit):
// only the members it uses.
package unnamed;

public class PlaceholderViewBase {
}
