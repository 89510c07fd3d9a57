// Stand-in for the Amazon Maps SDK (not served): a camera change, applied to the map's camera.
package com.amazon.geo.mapsv2;

import com.amazon.geo.mapsv2.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition from);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition from) {
        return change.apply(from);
    }
}
