// Stand-in type that the merged class unnamed/ComponentRegistry names (not in the first commit): the key its components
// are filed under; ComponentRegistry uses no member of it.
package unnamed;

public interface ComponentKey {
}
