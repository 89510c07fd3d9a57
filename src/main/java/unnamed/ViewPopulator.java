/*
 * Declares how views held in a map are attached to a container, then registered for and removed
 * from tracking.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface ViewPopulator {
   void attachViews(HashMap views, Context context, View container);

   void registerTracking(HashMap views);

   void unregisterTracking(HashMap views);
}
