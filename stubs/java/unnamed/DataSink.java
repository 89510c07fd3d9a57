// Stand-in type that the merged class unnamed/SessionState2 names (not in the first commit); SessionState2 uses no member
// of it.
package unnamed;

public interface DataSink {
}
