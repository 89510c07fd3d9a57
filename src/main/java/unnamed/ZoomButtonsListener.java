package unnamed;

import android.view.View;
import android.widget.ZoomButtonsController;

import org.osmdroid.views.MapView;

public final class ZoomButtonsListener implements ZoomButtonsController.OnZoomListener {
    public final MapView mapView;

    public ZoomButtonsListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
    }

    @Override
    public final void onZoom(boolean z) {
        MapView mapView = this.mapView;
        if (z) {
            MapZoomController controller = (MapZoomController) mapView.getController();
            double nextZoomLevelDouble = controller.mapView.getZoomLevelDouble() + 1.0d;
            View view = controller.mapView;
            controller.zoomTo(nextZoomLevelDouble, view.getWidth() / 2, view.getHeight() / 2);
        } else {
            MapZoomController controller2 = (MapZoomController) mapView.getController();
            double nextZoomLevelDouble2 = controller2.mapView.getZoomLevelDouble() - 1.0d;
            View view2 = controller2.mapView;
            controller2.zoomTo(nextZoomLevelDouble2, view2.getWidth() / 2, view2.getHeight() / 2);
        }
    }
}
