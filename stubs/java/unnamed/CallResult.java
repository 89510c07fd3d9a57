// Stand-in type for a services library that the merged class unnamed/ResultCallback2 names (not in the first commit):
// only the members it uses.
package unnamed;

public interface CallResult {
}
