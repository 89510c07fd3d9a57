/*
 * Forwards a toggle group's checked events to a SegmentPreference.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.vallaza.ARYamaNavi.SegmentPreference;

/** A segment preference's button group: the checked button becomes the stored value. */
public final class ButtonCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final byte kind;
    public final Object target;

    public ButtonCheckedListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Called for unchecks as well as checks, with isChecked telling which; target must be a
        // SegmentPreference or the cast throws.
        SegmentPreference.dispatchButtonChecked((SegmentPreference) this.target, group, checkedId, isChecked);
    }
}
