// Stand-in type that the merged class unnamed/TypefaceCreator names (not in the first commit): the
// font files entry that createFromFontInfo is given; TypefaceCreator uses no member of it.
package unnamed;

public interface FontFilesEntry {
}
