// Stand-in type for a services library that the merged class unnamed/HandlerRef names (not in the first commit):
// only the members it uses.
package unnamed;

public interface DispatchListener {
}
