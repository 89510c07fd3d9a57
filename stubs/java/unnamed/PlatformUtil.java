// Stand-in type that the merged class unnamed/MediaPeriodInfo names (not in the first commit): the platform's
// SDK level.
package unnamed;

import android.os.Build;

public final class PlatformUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
