/*
 * Finishes an animated view transition. When the animator ends, it ends the container's transition
 * for the view, applies the stored view state when required, then passes the stored operation to a
 * callback reached through the operation's own fields.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class FragmentTransitionEndListener extends AnimatorListenerAdapter
{
	public final ViewGroup container;
	public final View view;
	public final boolean isHidden;
	public final androidx.fragment.app.b0 fragmentState;
	public final androidx.fragment.app.e operation;
	
	public FragmentTransitionEndListener(ViewGroup container, View view, boolean isHidden, androidx.fragment.app.b0 fragmentState, androidx.fragment.app.e operation)
	{
		this.container = container;
		this.view = view;
		this.isHidden = isHidden;
		this.fragmentState = fragmentState;
		this.operation = operation;
	}
	
	@Override
	public final void onAnimationEnd(Animator animation)
	{
		ViewGroup container = this.container;
		View view = this.view;
		// endViewTransition runs first so the container stops holding the view for the animation
		// before the final state is applied to it.
		container.endViewTransition(view);
		boolean isHidden = this.isHidden;
		androidx.fragment.app.b0 fragmentState = this.fragmentState;
		// The state is applied only when the view is being hidden or the stored state is GONE.
		// Otherwise the view stays as the animation left it.
		if (isHidden || fragmentState.a == FragmentViewState.GONE)
		{
			FragmentViewState fragmentStateState = fragmentState.a;
			fragmentStateState.applyState(view, container);
		}
		androidx.fragment.app.e operation = this.operation;
		operation.c.a.c(operation);
		if (androidx.fragment.app.t.L(2))
		{
			Objects.toString(fragmentState);
		}
	}
}
