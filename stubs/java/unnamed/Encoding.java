// Stand-in for the shrinker's merged enum Encoding (not in the first commit): the integer encoding of a field
// property; unnamed/ThrowingTypeAdapter uses only DEFAULT.
package unnamed;

public enum Encoding {
    DEFAULT
}
