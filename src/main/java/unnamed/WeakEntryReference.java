/*
 * An entry whose key is held weakly. Once the key is collected, the reference goes on the given
 * queue, while the hash stored at construction stays readable.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakEntryReference extends WeakReference implements WeakMapEntry {

    public final int hash;

    public WeakEntryReference(ReferenceQueue referenceQueue, Object key, int hash) {
        super(key, referenceQueue);
        this.hash = hash;
    }

    @Override
    public final int getHash() {
        return hash;
    }

    @Override
    public WeakMapEntry getNext() {
        // No successor entry and a fixed dummy value here; both methods are not final, so
        // subclasses can override them.
        return null;
    }

    @Override
    public final Object getKey() {
        // Returns null once the key has been collected.
        return get();
    }

    @Override
    public DummyValue getValue() {
        return DummyValue.VALUE;
    }
}
