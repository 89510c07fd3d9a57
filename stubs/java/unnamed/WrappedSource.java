// Stand-in type that the merged class unnamed/SourceWrapper names (not in the first commit); SourceWrapper
// uses no member of it.
package unnamed;

public interface WrappedSource {
}
