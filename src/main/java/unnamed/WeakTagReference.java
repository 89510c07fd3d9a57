/*
 * Weak reference to a TagOwner that keeps a strong reference to its tag.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakTagReference extends WeakReference {
    public final Object tag;

    public WeakTagReference(TagOwner tagOwner, Object obj) {
        super(tagOwner);
        this.tag = obj;
    }
}
