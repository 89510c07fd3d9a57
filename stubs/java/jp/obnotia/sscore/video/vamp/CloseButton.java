// Stand-in for the SSCore ad SDK's rewarded-video CloseButton (not in the first commit): the close
// button that BasePlayerView adds to the header, and whose click unnamed/TaggedClickListener kind 1
// names. A plain view without an icon, hidden until shown; a click tells its listener.
package jp.obnotia.sscore.video.vamp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class CloseButton extends View {
    public interface CloseButtonListener {
        void onClose();
    }

    private final CloseButtonListener listener;

    private CloseButton(Context context, CloseButtonListener listener) {
        super(context);
        this.listener = listener;
        setVisibility(INVISIBLE);
        setOnClickListener(view -> a(this, view));
    }

    public static CloseButton addTo(ViewGroup parent, int gravity, CloseButtonListener listener) {
        CloseButton button = new CloseButton(parent.getContext(), listener);
        parent.addView(button, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public static void a(CloseButton button, View view) {
        button.listener.onClose();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }
}
