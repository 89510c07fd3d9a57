// Stand-in type that the merged class unnamed/DisplayContainer names (not in the first commit): the click
// listener it returns, null unless overridden; DisplayContainer uses no member of it.
package unnamed;

public interface Mapper {
}
