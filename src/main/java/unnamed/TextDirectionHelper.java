/*
 * Passes a TextView's text direction heuristic into a StaticLayout builder and reports whether the
 * view scrolls horizontally, both by asking the view directly.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public final class TextDirectionHelper extends TextLayoutHelper {
    @Override
    public final void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
        builder.setTextDirection(textView.getTextDirectionHeuristic());
    }

    @Override
    public final boolean isHorizontallyScrollable(TextView textView) {
        return textView.isHorizontallyScrollable();
    }
}
