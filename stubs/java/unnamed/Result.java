// Stand-in type for a services library that the merged class unnamed/ResultListener names (not in the first commit):
// only the members it uses.
package unnamed;

public interface Result {
}
