// Stand-in for the shrinker's merged future listener node ListenerNode (not in the first commit), with the member
// that unnamed/AtomicUpdaterHelper uses: TOMBSTONE, the marker left in a future's listeners once they are taken.
package unnamed;

public final class ListenerNode {
    public static final ListenerNode TOMBSTONE = new ListenerNode();
}
