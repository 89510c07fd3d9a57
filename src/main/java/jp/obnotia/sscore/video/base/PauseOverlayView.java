package jp.obnotia.sscore.video.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A translucent dark layer with a centred 64-dp play icon that starts hidden. show and hide switch
 * its visibility, and isShowing reports it. Any tap on the layer calls the listener's onResume
 * when a listener is set. The tap handler does not hide the overlay itself.
 */
public final class PauseOverlayView extends FrameLayout {

    // 再生ボタンをタップしたときの時のリスナー
    public interface Listener {
        void onResume();
    }

    public Listener listener;

    public PauseOverlayView(Context context) {
        super(context);

        // Set background color for overlay
        this.setBackgroundColor(0x80000000); // Semi-transparent black

        // Play button gravityをCENTERに設定
        ImageView playButton = new ImageView(context);
        playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        // Play button setup
        float density = playButton.getResources().getDisplayMetrics().density;
        // The icon is 64 dp square, e.g. 192 px at density 3.
        int buttonSize = (int) (64 * density);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                buttonSize, buttonSize
        );
        params.gravity = Gravity.CENTER;
        playButton.setLayoutParams(params);

        this.addView(playButton);

        // Tap to resume
        this.setClickable(true);
        // The whole layer is the tap target, not only the icon, and being clickable it takes taps
        // that would otherwise reach views beneath it while it is visible.
        this.setOnClickListener(v -> {
            if (listener != null) listener.onResume();
        });
        // Starts GONE, so it takes no space and gets no taps until show is called.
        this.setVisibility(GONE);
    }

    // The tap on the overlay (unnamed.TaggedClickListener kind 9).
    public static void a(PauseOverlayView overlay, View view) {
        // Makes the same listener call as the tap handler set in the constructor, and does nothing
        // when no listener is set.
        if (overlay.listener != null) overlay.listener.onResume();
    }

    public final boolean isShowing() {
        // INVISIBLE and GONE both count as not showing.
        return this.getVisibility() == VISIBLE;
    }

    public final void show() {
        this.setVisibility(VISIBLE);
    }

    public final void hide() {
        this.setVisibility(GONE);
    }

    public final Listener getListener() {
        return listener;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }
}
