// Stand-in for the SSCore ad SDK's LinkTextButton (not in the first commit): the link text that
// SSCoreVideoRewardedAdView adds to the player's footer; a plain text view.
package jp.obnotia.sscore.video.vamp;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class LinkTextButton extends TextView {
    private LinkTextButton(Context context) {
        super(context);
    }

    public static LinkTextButton addTo(ViewGroup parent, int gravity) {
        LinkTextButton button = new LinkTextButton(parent.getContext());
        parent.addView(button, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public void setLinkText(String linkText) {
        setText(linkText);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
