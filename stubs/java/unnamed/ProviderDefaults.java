// Stand-in type that the merged class unnamed/DefaultValueSupplier names (kinds 9 and 10; not in the
// first commit): holds the providers' scope.
package unnamed;

public final class ProviderDefaults {
    public static final ProviderScope SCOPE = new ProviderScope();
}
