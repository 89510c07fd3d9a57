package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.vallaza.ARYamaNavi.MapFragment;

/** The Google map's listeners: my-location button, camera move start, move and idle. */
public final class MapListener implements GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener {
    public final MapFragment fragment;

    public MapListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMyLocationButtonClick() {
        // Following starts again; false lets the map centre itself as well.
        MapFragment.startFollowing(this.fragment);
        return false;
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        // The reason tells a user gesture from a move started by the app.
        MapFragment.onCameraMoveStarted(this.fragment, reason);
    }

    @Override
    public final void onCameraMove() {
        // Called over and over while the camera moves.
        MapFragment.updateLocationFromCamera(this.fragment);
    }

    @Override
    public final void onCameraIdle() {
        // Called once the camera comes to rest.
        MapFragment.refreshLocationFromCamera(this.fragment);
    }
}
