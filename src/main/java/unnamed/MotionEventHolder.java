/*
 * Keeps the latest MotionEvent in a volatile field visible across threads.
 */
package unnamed;

import android.view.MotionEvent;

public final class MotionEventHolder
{
	public volatile MotionEvent lastEvent;

	public MotionEventHolder()
	{
		
	}
}
