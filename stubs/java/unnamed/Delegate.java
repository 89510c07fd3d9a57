// Stand-in type that the merged class unnamed/Wrapper2 names (not in the first commit); Wrapper2 uses no member of it.
package unnamed;

public interface Delegate {
}
