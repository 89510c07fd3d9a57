package unnamed;

import android.view.View;

import com.vallaza.ARYamaNavi.SegmentPreference;

/** A long press on a segment preference asks whether to reset it. */
public final class LongClickListener implements View.OnLongClickListener {
    public final byte kind;
    public final Object target;

    public LongClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        SegmentPreference.dispatchResetDialog((SegmentPreference) this.target);
        // True uses up the long press, so no click follows it.
        return true;
    }
}
