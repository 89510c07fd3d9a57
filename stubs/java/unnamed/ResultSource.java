// Stand-in type for a services library that the merged class unnamed/Wrapper names (not in the first commit):
// only the members it uses.
package unnamed;

public interface ResultSource {
}
