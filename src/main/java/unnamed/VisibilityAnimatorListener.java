/*
 * Makes a view visible when its animation starts and, unless the animation was cancelled, gives it
 * the visibility stored in type when the animation ends.
 */
package unnamed;

import android.view.View;

public final class VisibilityAnimatorListener extends ViewAnimationCallback {
	/**
	 * Only the constructor clears this flag, so after one cancel this listener skips the end step
	 * for good.
	 */
	public boolean cancelled;
	public final AnimatedViewHolder holder;
	public final byte type;

	public VisibilityAnimatorListener(AnimatedViewHolder p0, int p1) {
		holder = p0;
		// Kept as a byte. The View constants VISIBLE, INVISIBLE and GONE (0, 4 and 8) fit in one.
		type = (byte) p1;
		cancelled = false;
	}

	@Override
	public final void onAnimationCancel() {
		cancelled = true;
	}

	@Override
	public final void onAnimationStart() {
		holder.view.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationEnd() {
		// a cancelled animation leaves the view visible
		if (!cancelled) {
			holder.view.setVisibility(type);
		}
	}
}
