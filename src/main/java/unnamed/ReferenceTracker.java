/*
 * Creates a reference queue and a synchronized HashSet together and exposes both as public final
 * fields, so every user of one tracker shares those same two instances.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ReferenceTracker {
	public final Set trackedReferences;
	public final ReferenceQueue referenceQueue;

	public ReferenceTracker() {
		referenceQueue = new ReferenceQueue<Object>();
		trackedReferences = Collections.synchronizedSet(new HashSet<Object>());
	}
}
