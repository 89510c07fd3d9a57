/*
 * Tracks the default display's refresh period and the latest frame time by pairing a display
 * listener with a Choreographer frame callback. Start must run before frame times arrive. Stop
 * unregisters both and resets each value to the unknown marker.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

public final class DisplayRefreshTracker extends RefreshTracker implements Choreographer.FrameCallback
{
    public DisplayRefreshTracker(final Choreographer choreographer, final DisplayManager displayManager)
    {
        super(choreographer, displayManager);
    }

    @Override
    public final void startRefreshTracking()
    {
        this.displayManager.registerDisplayListener(this, HandlerUtil.newHandler());
        this.choreographer.postFrameCallback(this);
        final Display display = this.displayManager.getDisplay(0);
        final long period;
        // Converts frames per second to a period in nanoseconds, e.g. 60 Hz gives 1e9 / 60 =
        // 16,666,666 ns after truncation.
        if (display != null)
            period = (long) (1E09 / display.getRefreshRate());
        else
        {
            LogUtil.warn("Unable to query display refresh rate");
            // marks the period as unknown
            period = -9223372036854775807L;
        }
        this.refreshPeriodNanos = period;
    }

    @Override
    public final void stopRefreshTracking()
    {
        this.displayManager.unregisterDisplayListener(this);
        this.choreographer.removeFrameCallback(this);
        this.lastFrameTimeNanos = -9223372036854775807L;
        this.refreshPeriodNanos = -9223372036854775807L;
    }

    @Override
    public final void doFrame(final long frameTimeNanos)
    {
        this.lastFrameTimeNanos = frameTimeNanos;
        // Reposts itself with a 500 ms delay, so the frame time is sampled about twice a second
        // rather than on every frame.
        this.choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override
    public final void onDisplayChanged(final int displayId)
    {
        // Only display 0, the default display, refreshes the period; changes to other displays are
        // ignored.
        if (displayId == 0)
        {
            this.choreographer.postFrameCallback(this);
            final Display display = this.displayManager.getDisplay(0);
            final long period;
            if (display != null)
                period = (long) (1E09 / display.getRefreshRate());
            else
            {
                LogUtil.warn("Unable to query display refresh rate");
                period = -9223372036854775807L;
            }
            this.refreshPeriodNanos = period;
        }
    }
}
