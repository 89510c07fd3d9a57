package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.vallaza.ARYamaNavi.MapFragment;

/** Touch listener of the Google map screen; the kind selects the view it serves. */
public final class TouchHandler implements View.OnTouchListener {
    public final byte kind;
    public final MapFragment fragment;

    public TouchHandler(MapFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                // The popup follows the drag, and the map still gets the touch.
                MapFragment.onMapViewTouch(this.fragment, view, event);
                return false;
            // Any kind other than 0 serves the popup, and its handler's result decides whether the
            // popup still handles the touch itself.
            default:
                return MapFragment.onPopupTouch(this.fragment, view, event);
        }
    }
}
