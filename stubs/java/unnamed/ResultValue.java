// Stand-in type that the merged interface unnamed/ResultProvider names (not in the first commit): the result
// it provides; ResultProvider uses no member of it.
package unnamed;

public interface ResultValue {
}
