// Stand-in for the shrinker's merged enum es8 (not in the first commit): the integer encoding of a field property;
// unnamed/FieldRegistrar uses only DEFAULT.
package unnamed;

public enum es8 {
    DEFAULT
}
