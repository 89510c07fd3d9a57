// Stand-in for the shrinker's merged annotation type Message2 (not in the first commit): the key under which
// unnamed/NoOpEncoder, ModuleRegistrar and ErrorThrower2 register their field properties (Message2.class).
package unnamed;

public @interface Message2 {
}
