/*
 * Sends a click to one of two static MapoFragment handlers, passing the map controller, the
 * fragment and the clicked view; kind 0 picks myLocationClicked and any other kind picks
 * myLocation2Clicked.
 */
package unnamed;

import android.view.View;

import com.vallaza.ARYamaNavi.MapoFragment;

import org.osmdroid.api.IMapController;

/** Click listener of the OSM map's two my-location buttons; the kind selects the button. */
public final class MyLocationClickListener implements View.OnClickListener {
    public final byte kind;
    public final IMapController controller;
    public final MapoFragment fragment;

    public MyLocationClickListener(IMapController controller, MapoFragment fragment, byte kind) {
        this.kind = kind;
        this.controller = controller;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 falls to the default branch, so values other than 0 and 1 also
        // reach myLocation2Clicked.
        switch (this.kind) {
            case 0:
                MapoFragment.myLocationClicked(this.controller, this.fragment, view);
                return;
            default:
                MapoFragment.myLocation2Clicked(this.controller, this.fragment, view);
                return;
        }
    }
}
