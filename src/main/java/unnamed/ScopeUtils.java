/*
 * Coroutine scope helpers. They build scopes that carry a job, cancel a scope or check whether it
 * is active through that job, start a suspend block in a scope coroutine tied to the caller's
 * continuation, and walk up a view tree to find a tagged view-model store owner.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.ModifierNodeDetachedCancellationException;

import com.vallaza.ARYamaNaviU.R;

public abstract class ScopeUtils {

	/**
	 * A new job is added only when the context has none, so the returned scope always has a job
	 * that can be cancelled.
	 */
	public static final ContextScope ensureDispatcher(CoroutineContextBase context) {
		CoroutineContextBase resolved;
		if (context.get(JobElement.KEY) == null) {
			resolved = context.plus(JobFactory.create());
		} else {
			resolved = context;
		}
		return new ContextScope(resolved);
	}

	public static final ContextScope createMainScope() {
		JobHandle supervisor = Jobs.supervisor();
		MainDispatcher main = DispatcherRegistry.main;
		// The scope's context is a supervisor job combined with DefaultElements.dispatcher.
		CoroutineContextBase mainContext = ContextUtils.combine(supervisor, DefaultElements.dispatcher);
		ContextScope scope = new ContextScope(mainContext);
		return scope;
	}

	public static final void cancelScope(CoroutineScope scope, ModifierNodeDetachedCancellationException cause) {
		// A scope without a job cannot be cancelled, so ErrorUtils.fail is called with the scope
		// and a message instead.
		Job job = (Job) scope.getCoroutineContext().get(JobElement.KEY);
		if (job != null) {
			job.cancel(cause);
		} else {
			ErrorUtils.fail(scope, "Scope cannot be cancelled because it does not have a job: ");
		}
	}

	public static final Object runSuspending(Block block, Continuation continuation) {
		ScopeCoroutine loop = new ScopeCoroutine(continuation, continuation.getContext());
		// The coroutine resumes the given continuation. Whatever CoroutineStarter.start returns is
		// passed back unchanged.
		Object result = CoroutineStarter.start(loop, true, loop, block);
		CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;
		return result;
	}

	public static final ModelStoreOwner findViewTreeViewModelStore(View view) {
		ModelStoreOwner store = null;

		// Checks the tag on each view from the given one upward and stops at the first owner
		// found. It returns null once a parent is not a View.
		for (;;) {
			if (view == null) return null;
			Object tag = view.getTag(R.id.view_tree_view_model_store_owner);
			if (tag instanceof ModelStoreOwner) {
				store = (ModelStoreOwner) tag;
			}
			if (store != null) break;
			ViewParent parent = ViewParents.getParent(view);
			if (parent instanceof View) {
				view = (View) parent;
			} else {
				view = null;
			}
		}
		return store;
	}

	public static final boolean isScopeActive(CoroutineScope scope) {
		CoroutineContextBase ctx = scope.getCoroutineContext();
		Object jobElement = ctx.get(JobElement.KEY);
		Job job = (Job) jobElement;
		if (job != null) {
			return job.isActive();
		}
		// A scope with no job is treated as active.
		return true;
	}

	public static final ContextScope createChildScope(CoroutineScope parent, CoroutineContextBase ctx) {
		return new ContextScope(parent.getCoroutineContext().plus(ctx));
	}
}
