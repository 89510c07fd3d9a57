// Stand-in type that the merged class unnamed/VisibilityAnimatorListener names (not in the first commit): it
// holds the view whose visibility the animation sets.
package unnamed;

import android.view.View;

public class AnimatedViewHolder {
    public final View view;

    public AnimatedViewHolder(View view) {
        this.view = view;
    }
}
