// Stand-in for the Google Maps SDK (not served): a marker image, named by its asset.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final String assetName;

    BitmapDescriptor(String assetName) {
        this.assetName = assetName;
    }
}
