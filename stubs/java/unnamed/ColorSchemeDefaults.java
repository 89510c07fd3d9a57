// Stand-in type that the merged class unnamed/DefaultValueSupplier names (kind 15; not in the first
// commit): a UI library's colour scheme, made from its packed colours.
package unnamed;

public final class ColorSchemeDefaults {
    public final long[] colors;

    private ColorSchemeDefaults(long[] colors) {
        this.colors = colors;
    }

    public static ColorSchemeDefaults create(long... colors) {
        return new ColorSchemeDefaults(colors);
    }
}
