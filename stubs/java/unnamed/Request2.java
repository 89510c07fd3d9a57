// Stand-in type that the merged class unnamed/ProviderFactory2 names (not in the first commit); ProviderFactory2 uses no
// member of it.
package unnamed;

public interface Request2 {
}
