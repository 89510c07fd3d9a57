/*
 * Supplies a float scale value for a given Android Context.
 */
package unnamed;

import android.content.Context;

public interface ScaleProvider {
    public float scaleFor(Context context);
}
