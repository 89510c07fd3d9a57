/*
 * Declares a view contract that also handles clicks and touches, giving lookup of child views by
 * name, the content view and container, ad asset maps, text, images, JSON data and click
 * recording.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import org.json.JSONObject;

public interface AdOverlayView extends View.OnClickListener, View.OnTouchListener {
    View getViewByName(String name);

    View getContentView();

    y87 getNativeAdController();

    Map getNativeAdComponents();

    Map getAssetNames();

    String getAdvertiserName();

    Map getTextAssets();

    s92 getImages();

    FrameLayout getContainer();

    JSONObject getPersistent();

    JSONObject getExtras();

    void recordClick(View view, String name);
}
