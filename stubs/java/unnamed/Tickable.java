// Stand-in type for a services library that the merged class unnamed/TimeCallback names (not in the first commit):
// only the members it uses.
package unnamed;

public interface Tickable {
}
