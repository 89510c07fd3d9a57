// Stand-in type that the merged class unnamed/Present names (not in the first commit): the function that
// Present.transform applies to its value.
package unnamed;

public interface Function2 {
    Object apply(Object value);
}
