// Stand-in for the shrinker's merged enum NumberEncoding (not in the first commit): the integer encoding of a
// field property; unnamed/ExtensionRegistrar use only DEFAULT.
package unnamed;

public enum NumberEncoding {
    DEFAULT
}
