// Stand-in type that the merged class unnamed/ProviderFactory2 names (not in the first commit): the providers it hands
// out; ProviderFactory2 uses no member of them.
package unnamed;

public interface Continuation {
}
