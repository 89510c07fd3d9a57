// Stand-in for a merged library type, EnumValue (not in the first commit): ImmutableLinkedMap.hashOf only
// tests whether a value is one, so it is an empty interface.
package unnamed;

public interface EnumValue {
}
