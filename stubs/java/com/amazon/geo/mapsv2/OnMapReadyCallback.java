// Stand-in for the Amazon Maps SDK (not served): told when SupportMapFragment's map is ready.
package com.amazon.geo.mapsv2;

public interface OnMapReadyCallback {
    void onMapReady(AmazonMap map);
}
