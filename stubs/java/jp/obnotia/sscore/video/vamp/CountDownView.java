// Stand-in for the SSCore ad SDK's rewarded-video CountDownView (not in the first commit): the skip
// control that SSCoreVideoRewardedAdView adds to the player's header, and whose click
// unnamed/TaggedClickListener kind 2 names. A plain view that shows no count; a click tells its
// listener to skip.
package jp.obnotia.sscore.video.vamp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class CountDownView extends View {
    public interface Listener {
        void onSkip();
    }

    private Listener listener;

    private CountDownView(Context context) {
        super(context);
        setOnClickListener(view -> a(this, view));
    }

    public static CountDownView addTo(ViewGroup parent, int gravity, boolean showCountDown) {
        CountDownView view = new CountDownView(parent.getContext());
        parent.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public static void a(CountDownView countDown, View view) {
        if (countDown.listener != null) countDown.listener.onSkip();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }
}
