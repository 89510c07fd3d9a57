/*
 * Carries the views of one location list row, passed in ready-made: the name, latitude and
 * longitude texts and the more button.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of layout item_location. */
public final class ItemLocationBinding {
    public final LinearLayout rootView;
    public final ImageButton buttonMore;
    public final TextView textLatitude;
    public final TextView textLongitude;
    public final TextView textName;

    /**
     * After rootView and buttonMore, the text views follow in alphabetical order: latitude, then
     * longitude, then name.
     */
    public ItemLocationBinding(LinearLayout rootView, ImageButton buttonMore, TextView textLatitude,
            TextView textLongitude, TextView textName) {
        this.rootView = rootView;
        this.buttonMore = buttonMore;
        this.textLatitude = textLatitude;
        this.textLongitude = textLongitude;
        this.textName = textName;
    }
}
