// Stand-in for the shrinker's merged enum Visibility (not in the first commit): the integer encoding of a
// field property; unnamed/EncoderRegistry use only DEFAULT.
package unnamed;

public enum Visibility {
    DEFAULT
}
