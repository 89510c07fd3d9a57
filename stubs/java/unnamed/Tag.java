// Stand-in for the shrinker's merged enum Tag (not in the first commit): the integer encoding of a
// field property; unnamed/NoOpEncoder and ErrorThrower2 use only DEFAULT.
package unnamed;

public enum Tag {
    DEFAULT
}
