// Stand-in for the SSCore ad SDK's SoundButton (not in the first commit): the mute toggle that
// BasePlayerView adds to a player, and whose click unnamed/TaggedClickListener kind 13 names.
// A plain view without an icon; a click asks the listener to mute or unmute.
package jp.obnotia.sscore.video.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class SoundButton extends View {
    public interface SoundButtonListener {
        void onMute();

        void onUnmute();
    }

    private final SoundButtonListener listener;
    private boolean muted;

    private SoundButton(Context context, SoundButtonListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(view -> a(this, view));
    }

    public static SoundButton addTo(ViewGroup parent, int gravity, SoundButtonListener listener) {
        SoundButton button = new SoundButton(parent.getContext(), listener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        parent.addView(button, params);
        return button;
    }

    public static void a(SoundButton button, View view) {
        if (button.muted) {
            button.listener.onUnmute();
        } else {
            button.listener.onMute();
        }
    }

    public void mute() {
        muted = true;
    }

    public void unmute() {
        muted = false;
    }

    // Without an icon the button has no size to shrink.
    public void setTiny(boolean tiny) {
    }
}
