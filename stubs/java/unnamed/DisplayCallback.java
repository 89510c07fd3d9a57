// Stand-in type for a display library that the merged class unnamed/CallbackHolder names (not in the first commit):
// only the members it uses.
package unnamed;

public interface DisplayCallback {
}
