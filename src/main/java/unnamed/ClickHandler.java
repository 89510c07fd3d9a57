/*
 * Routes a button click to MapFragment according to kind.
 */
package unnamed;

import android.view.View;

import com.vallaza.ARYamaNavi.MapFragment;

/** Click listener of the Google map's buttons; the kind selects the button. */
public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    /**
     * The fragment is passed along with each call, because the handlers are static.
     */
    public final MapFragment fragment;

    public ClickHandler(MapFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 opens the location list; any other value, not just 1, closes.
        switch (this.kind) {
            case 0:
                MapFragment.onLocationListClick(this.fragment, view);
                return;
            default:
                MapFragment.onCloseClick(this.fragment, view);
                return;
        }
    }
}
