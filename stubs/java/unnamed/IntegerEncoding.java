// Stand-in for the shrinker's merged enum IntegerEncoding (not in the first commit): the integer encoding of a
// field property; unnamed/ErrorThrowingHandler use only DEFAULT.
package unnamed;

public enum IntegerEncoding {
    DEFAULT
}
