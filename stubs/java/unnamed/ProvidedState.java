// Stand-in type that the merged class unnamed/ProviderHolder names (not in the first commit): the state it makes
// once and supplies; ProviderHolder uses no member of it.
package unnamed;

public final class ProvidedState {
}
