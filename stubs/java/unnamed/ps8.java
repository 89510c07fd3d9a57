// Stand-in for the shrinker's merged annotation type ps8 (not in the first commit): the key under which
// unnamed/FieldRegistrar registers its field properties (ps8.class).
package unnamed;

public @interface ps8 {
}
