// Stand-in type that the merged class unnamed/RequestFactory names (not in the first commit): the
// callback that createRequest is given; RequestFactory uses no member of it.
package unnamed;

public interface RequestCallback {
}
