// Stand-in for the shrinker's merged annotation type FieldTag (not in the first commit): the key under which
// unnamed/ErrorThrowingHandler and ExtensionRegistrar register their field properties (FieldTag.class).
package unnamed;

public @interface FieldTag {
}
