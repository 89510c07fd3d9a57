// Stand-in type that the merged class unnamed/DefaultValueSupplier names (kind 22; not in the first
// commit): a UI library's error thrower.
package unnamed;

public final class ComposeErrors {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
