// Stand-in type that the merged class unnamed/ForwardingHolder names (not in the first commit): the source it
// passes to its base; no member of it is used.
package unnamed;

public interface DelegateSource {
}
