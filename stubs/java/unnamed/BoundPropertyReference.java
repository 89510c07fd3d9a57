// Stand-in for the shrinker's alias of Kotlin's bound property reference that unnamed/ReceiverFunction extends
// (not in the first commit): Kotlin's PropertyReference0, keeping the receiver, owner, name, signature and flags.
package unnamed;

import kotlin.jvm.internal.PropertyReference0;

public abstract class BoundPropertyReference extends PropertyReference0 {
    public BoundPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
