// Stand-in type for a futures library that the merged class unnamed/WaiterNode names (not in the first commit):
// only the members it uses.
package unnamed;

public final class FutureCore {
    public static final FutureCore helper = new FutureCore();

    public void putThread(WaiterNode node, Thread thread) {
        node.owner = thread;
    }
}
