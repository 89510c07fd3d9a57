/*
 * Links zoom button presses to an osmdroid map. Each press zooms exactly one level in or out,
 * keeping the view's center pixel fixed.
 */
package unnamed;

import android.view.View;
import android.widget.ZoomButtonsController;

import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;

public final class ZoomButtonsListener implements ZoomButtonsController.OnZoomListener {
    public final MapView mapView;

    public ZoomButtonsListener(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Changes in the buttons' visibility are ignored.
     */
    @Override
    public final void onVisibilityChanged(boolean z) {
    }

    @Override
    public final void onZoom(boolean z) {
        MapView mapView = this.mapView;
        if (z) {
            MapController controller = (MapController) mapView.getController();
            // Steps are whole levels from the current fractional level, so 12.5 becomes 13.5.
            double nextZoomLevelDouble = mapView.getZoomLevelDouble() + 1.0d;
            View view = mapView;
            // The center uses integer division, so a width of 1081 pins x at 540.
            controller.zoomToFixing(nextZoomLevelDouble, view.getWidth() / 2, view.getHeight() / 2);
        } else {
            MapController controller2 = (MapController) mapView.getController();
            // Zooming out subtracts one level around the same center pixel.
            double nextZoomLevelDouble2 = mapView.getZoomLevelDouble() - 1.0d;
            View view2 = mapView;
            controller2.zoomToFixing(nextZoomLevelDouble2, view2.getWidth() / 2, view2.getHeight() / 2);
        }
    }
}
