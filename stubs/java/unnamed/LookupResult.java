// Stand-in type for a resource library that the merged class unnamed/ResourceLookup names (not in the first commit):
// only the members it uses.
package unnamed;

public interface LookupResult {
}
