// Stand-in type for an ads SDK that the merged class unnamed/MediaView2 names (not in the first commit):
// only the members it uses.
package unnamed;

public interface MediaContent {
}
