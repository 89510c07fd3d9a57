// Stand-in type that the merged class unnamed/Factory names (not in the first commit): the request
// that create is given; Factory uses no member of it.
package unnamed;

public interface MediaRequest {
}
