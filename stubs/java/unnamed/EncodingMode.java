// Stand-in for the shrinker's merged enum EncodingMode (not in the first commit): the integer encoding of a
// field property; unnamed/ModuleRegistrar use only DEFAULT.
package unnamed;

public enum EncodingMode {
    DEFAULT
}
