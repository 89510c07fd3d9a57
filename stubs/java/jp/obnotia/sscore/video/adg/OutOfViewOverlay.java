// Stand-in for the SSCore ad SDK's OutOfViewOverlay (not in the first commit): the cover that
// SSCoreVideoPlayerView lays over its paused player; a plain view, hidden until shown.
package jp.obnotia.sscore.video.adg;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class OutOfViewOverlay extends View {
    private OutOfViewOverlay(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public static OutOfViewOverlay addTo(FrameLayout parent) {
        OutOfViewOverlay overlay = new OutOfViewOverlay(parent.getContext());
        parent.addView(overlay, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return overlay;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
