// Stand-in for the shrinker's merged future ValueFuture (not in the first commit): a FutureBase with the result
// value that unnamed/CasAtomicHelper compares and sets.
package unnamed;

public abstract class ValueFuture extends FutureBase {
    public volatile Object value;
}
