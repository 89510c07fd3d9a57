// Stand-in type for a UI library that the merged class unnamed/TriStateMap names (not in the first commit):
// only the members it uses.
package unnamed;

public enum TriState {
    On, Off, Indeterminate
}
