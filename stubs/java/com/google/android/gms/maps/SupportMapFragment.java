// Stand-in for the Google Maps SDK (not served): the fragment that holds a GoogleMap. Its view is
// an empty frame (it draws no map); a drag on it moves the camera as a gesture, a tap clicks the map, and the map is handed to the
// callbacks of getMapAsync once the view exists, on the main looper.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapSurface(inflater.getContext());
    }

    /** The map's view: a one-finger drag pans the camera, as a gesture. */
    private final class MapSurface extends FrameLayout {
        private float lastX;
        private float lastY;
        private boolean moved;

        MapSurface(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (map == null) return false;
            CameraPosition camera = map.getCameraPosition();
            // Web Mercator: 256 px tiles, 2^zoom tiles round the world, in dp.
            double degreesPerPx = 360.0 / (256.0 * Math.pow(2.0, camera.zoom) * getResources().getDisplayMetrics().density);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                moved = false;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !moved) {
                // A tap: the point under the finger, from the camera target at the view's centre.
                map.click(new LatLng(camera.target.latitude - (event.getY() - getHeight() / 2f) * degreesPerPx,
                        camera.target.longitude + (event.getX() - getWidth() / 2f) * degreesPerPx));
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                moved = true;
                // This clamps to ±85° like Web Mercator, but degrees per pixel stay the same at
                // every latitude, unlike the SDK's projection. At zoom 2 and density 1, one pixel
                // is 360/1024 ≈ 0.35°.
                double latitude = Math.max(-85.0, Math.min(85.0, camera.target.latitude + (event.getY() - lastY) * degreesPerPx));
                double longitude = camera.target.longitude - (event.getX() - lastX) * degreesPerPx;
                map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)), GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (map == null) map = new GoogleMap();
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : callbacks) deliver(callback);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) deliver(callback);
        else pending.add(callback);
    }

    private void deliver(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }
}
