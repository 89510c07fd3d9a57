// Stand-in type that the merged class unnamed/WeakGlobalLayoutListener extends (not in the first commit): it holds
// the view weakly, in viewRef.
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public class WeakViewHolder {
    public final Object viewRef;

    public WeakViewHolder(View view) {
        this.viewRef = new WeakReference(view);
    }
}
