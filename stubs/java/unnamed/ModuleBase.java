// Stand-in type that the merged class unnamed/ProviderFactory names (not in the first commit): the modules it makes
// or hands out; ProviderFactory uses no member of them.
package unnamed;

public interface ModuleBase {
}
