/*
 * Copies a motion event's x and y into final fields, so later changes to the event leave them
 * unchanged.
 */
package unnamed;

import android.view.MotionEvent;

public final class TouchPoint {
	public final float positionX;
	public final float positionY;

	public TouchPoint(MotionEvent motionEvent) {
		this.positionX = motionEvent.getX();
		this.positionY = motionEvent.getY();
	}
	
}
