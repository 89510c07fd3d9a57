// Stand-in type that the merged classes unnamed/ProviderHolder and unnamed/ProviderFactory implement (not in the
// first commit): a supplier whose get hands out its value.
package unnamed;

public interface ValueSupplier2 {
    Object get();
}
