// Stand-in type that the merged class unnamed/DefaultValueSupplier names (kind 9; not in the first
// commit): a provider's initial value.
package unnamed;

public final class InitialValueHolder {
    public static final Object VALUE = new Object();
}
