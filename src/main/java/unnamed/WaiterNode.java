package unnamed;

public final class WaiterNode {
	public static final WaiterNode SENTINEL = new WaiterNode(0);

	public volatile Thread owner;
	public volatile WaiterNode next;

	public WaiterNode() {
		FutureCore.helper.putThread(this, Thread.currentThread());
	}

	// Creates a node without registering the current thread.
	public WaiterNode(int ignored) {}
}
