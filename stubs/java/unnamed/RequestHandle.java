// Stand-in type that the merged class unnamed/RequestFactory names (not in the first commit): the
// request that createRequest makes; RequestFactory uses no member of it.
package unnamed;

public interface RequestHandle {
}
