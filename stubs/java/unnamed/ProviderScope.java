// Stand-in type that the merged class unnamed/DefaultValueSupplier names (kinds 9 and 10; not in the
// first commit): the scope of a UI library's default providers.
package unnamed;

public final class ProviderScope {
}
