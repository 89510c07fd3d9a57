// Stand-in type that the merged class unnamed/TypefaceCreator names (not in the first commit): the
// font entries that createFromFontFamilies is given; TypefaceCreator uses no member of it.
package unnamed;

public interface FontInfoEntry {
}
