// Stand-in type for the merged display refresh base that unnamed/DisplayRefreshTracker extends (not in the first
// commit): the choreographer and display manager it works with, the last frame time and the refresh period in
// nanoseconds (unknown, Long.MIN_VALUE + 1, until tracking sets them), start and stop of tracking; as a listener
// of display changes only a change matters to it.
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

public abstract class RefreshTracker implements DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    public long lastFrameTimeNanos = -9223372036854775807L;
    public long refreshPeriodNanos = -9223372036854775807L;

    public RefreshTracker(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
    }

    public abstract void startRefreshTracking();

    public abstract void stopRefreshTracking();

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }
}
