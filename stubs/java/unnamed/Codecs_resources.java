// Stand-in for the shrinker's merged annotation type Codecs_resources (not in the first commit): the key under which
// unnamed/EncoderRegistry registers its field properties (Codecs_resources.class).
package unnamed;

public @interface Codecs_resources {
}
