// Stand-in for the Amazon Maps SDK (not served): where the map's camera looks.
package com.amazon.geo.mapsv2.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
