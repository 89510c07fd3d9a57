/*
 * FrameLayout built from a Context that offers setters for media content and image scale type;
 * both setter bodies are empty, so neither call changes the view.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MediaView2 extends FrameLayout {

    public MediaView2(Context context) {
        super(context);
    }

    public void setMediaContent(MediaContent mediaContent) {
    }

    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
    }
}
