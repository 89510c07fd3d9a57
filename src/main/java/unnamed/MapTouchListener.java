package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.vallaza.ARYamaNavi.MapoFragment;

/** Touch listener of the OSM map screen; the kind selects the view it serves. */
public final class MapTouchListener implements View.OnTouchListener {
    /**
     * Kind 0 serves the map and every other value serves the panel, so values beyond 1 are not
     * rejected.
     */
    public final byte kind;
    public final MapoFragment fragment;

    public MapTouchListener(MapoFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                // The map records where a press starts and leaves the touch to the map.
                MapoFragment.mapTouched(this.fragment, view, event);
                return false;
            default:
                // Whatever the panel handler returns decides whether the view's own touch handling
                // still runs.
                return MapoFragment.panelTouched(this.fragment, view, event);
        }
    }
}
