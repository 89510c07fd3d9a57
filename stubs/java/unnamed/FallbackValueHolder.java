// Stand-in type that the merged class unnamed/DefaultValueSupplier names (kind 10; not in the first
// commit): a provider's fallback value.
package unnamed;

public final class FallbackValueHolder {
    public static final Object VALUE = new Object();
}
