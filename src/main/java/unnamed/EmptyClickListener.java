package unnamed;

import android.view.View;

/** Takes a click and does nothing with it, so the view behind does not get it. */
public final class EmptyClickListener implements View.OnClickListener {
    public final byte kind;

    public EmptyClickListener(byte kind) {
        this.kind = kind;
    }

    /**
     * Setting any listener makes the view clickable, so it takes the click even with this empty
     * body.
     */
    @Override
    public final void onClick(View view) {
    }
}
