// Stand-in type that the merged class unnamed/WeakEntryReference names (not in the first commit): the one
// placeholder value that the entries of a weak-keyed set hold.
package unnamed;

public enum DummyValue {
    VALUE
}
