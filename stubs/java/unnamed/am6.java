// Stand-in type for protobuf-lite's generated message base that the merged class unnamed/ForwardingAdapter
// names (not in the first commit): the default instance its builder starts from; no member of it is used.
package unnamed;

public abstract class am6 {
}
