// Stand-in type that the merged class unnamed/TaggedClickListener names (kinds 6 and 15; not in the
// first commit): a view-library element whose action a click performs.
package unnamed;

public interface ClickTarget {
    void performAction();
}
