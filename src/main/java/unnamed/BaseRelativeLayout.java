/*
 * Abstract RelativeLayout with only a Context constructor and no added behavior.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseRelativeLayout extends RelativeLayout {

    protected BaseRelativeLayout(Context context) {
        super(context);
    }
}
