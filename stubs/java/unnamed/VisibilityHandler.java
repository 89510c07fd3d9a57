// Stand-in type for an ads SDK that the merged class unnamed/VisibilityLayoutListener names (not in the first commit):
// only the members it uses.
package unnamed;

import android.view.View;

public interface VisibilityHandler {
    void onVisible(View view);
}
