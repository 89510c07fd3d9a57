/*
 * Pairs an executor with two reusable MotionEvents, an up event (action 1) and a down event
 * (action 0), both at zero time and coordinates.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.concurrent.ScheduledExecutorService;

public final class TapGestureState
{
	public final ScheduledExecutorService executor;
	public MotionEvent upEvent,downEvent;
	
	public TapGestureState(ScheduledExecutorService paramExecutorService)
	{
		upEvent=MotionEvent.obtain(0,0,1,0.0F,0.0F,0);
		downEvent=MotionEvent.obtain(0,0,0,0.0F,0.0F,0);
		executor=paramExecutorService;
	}
}
