// Stand-in type for a UI library that the merged class unnamed/ChildBase names (not in the first commit):
// only the members it uses.
package unnamed;

public abstract class ViewBase {
}
