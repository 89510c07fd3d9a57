/*
 * Copies a frozen list at a raw field offset into a mutable one, and passes floats to a target
 * cast to MaterialButton.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;

public abstract class PropertyAnimatorBase {
    public static final ProtoList getMutableList(Object message, long offset) {
        ProtoList list = (ProtoList) UnsafeUtil.getObject(message, offset);
        // The copy is written back at the same offset. Its capacity is 10 for an empty list, else
        // double the size, for example 8 for a list of 4.
        if (!((AbstractProtoList) list).isMutable) {
            int size = list.size();
            list = list.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
            UnsafeUtil.putObject(message, offset, list);
        }
        return list;
    }

    public float getButtonFloat(AnimatedTarget animatedTarget) {
        return MaterialButton.b((MaterialButton) animatedTarget);
    }

    public void setButtonFloat(AnimatedTarget animatedTarget, float f) {
        MaterialButton.c((MaterialButton) animatedTarget, f);
    }
}
