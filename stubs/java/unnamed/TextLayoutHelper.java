// Stand-in for the text layout helper base that the merged class unnamed/TextDirectionHelper extends (not in the
// first commit): a helper sets a layout builder's text direction from its text view and tells whether the view
// scrolls horizontally.
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public abstract class TextLayoutHelper {
    public abstract void applyTextDirection(StaticLayout.Builder builder, TextView textView);

    public abstract boolean isHorizontallyScrollable(TextView textView);
}
