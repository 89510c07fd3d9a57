/*
 * Value holder for a window's display features; its equality, hash and text all come from the
 * feature list.
 */
package unnamed;

import java.util.List;

public final class WindowLayoutInfo {

    public final List displayFeatures;

    public WindowLayoutInfo(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Requires the exact same class, so a subclass instance is never equal.
            if (obj != null && WindowLayoutInfo.class.equals(obj.getClass())) {
                WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) obj;
                return this.displayFeatures.equals(windowLayoutInfo.displayFeatures);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.displayFeatures.hashCode();
    }

    @Override
    public final String toString() {
        // A limit of -1 means no truncation. Example: features A and B print as WindowLayoutInfo{
        // DisplayFeatures[A, B] }.
        return kotlin.collections.CollectionsKt.joinToString((Iterable) this.displayFeatures, ", ", "WindowLayoutInfo{ DisplayFeatures[", "] }", -1, "...", null);
    }
}
