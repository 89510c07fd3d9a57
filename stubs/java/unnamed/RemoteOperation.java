// Stand-in type that the merged class unnamed/RequestBuilder names (not in the first commit); RequestBuilder uses no
// member of it.
package unnamed;

public interface RemoteOperation {
}
