/*
 * Helpers for coroutine contexts and Android view parents: merging two contexts, building a child
 * context from a scope, finding a view's parent even when the view is detached, and recording
 * context on an undispatched caller frame. newCoroutineContext builds on mergeContexts. The other
 * two methods stand alone and share no state.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.vallaza.ARYamaNaviU.R;

public abstract class ContextUtils {
    /**
     * Each side is folded from FALSE with a kind-6 FoldOperation to get a flag. When both flags
     * are false the contexts are simply added. Otherwise the left side is refolded from
     * DispatcherHolder.INITIAL with kind 7, and the right side is refolded with kind 8 only when
     * its own flag was set.
     */
    public static final CoroutineContextBase mergeContexts(CoroutineContextBase coroutineContextBase, CoroutineContextBase coroutineContextBase2, boolean z) {
        boolean z2 = (Boolean) coroutineContextBase.fold(Boolean.FALSE, new FoldOperation((byte) 6));
        boolean z3 = (Boolean) coroutineContextBase2.fold(Boolean.FALSE, new FoldOperation((byte) 6));
        if (!z2 && !z3) {
            return coroutineContextBase.plus(coroutineContextBase2);
        }
        FoldOperation foldOperation = new FoldOperation((byte) 7);
        DispatcherHolder initial = DispatcherHolder.INITIAL;
        CoroutineContextBase coroutineContextBase4 = (CoroutineContextBase) coroutineContextBase.fold(initial, foldOperation);
        CoroutineContextBase right = coroutineContextBase2;
        if (z3) {
            right = (CoroutineContextBase) coroutineContextBase2.fold(initial, new FoldOperation((byte) 8));
        }
        return coroutineContextBase4.plus(right);
    }

    public static final ViewParent findViewTreeParent(View viewParent) {
        // Calling getClass throws NullPointerException for a null view before any lookup.
        viewParent.getClass();
        ViewParent parent = viewParent.getParent();
        if (parent != null) {
            return parent;
        }
        // With no real parent, a ViewParent stored under the view_tree_disjoint_parent tag stands
        // in; any other tag value, or no tag, gives null.
        Object tag = viewParent.getTag(R.id.view_tree_disjoint_parent);
        if (tag instanceof ViewParent) {
            return (ViewParent) tag;
        }
        return null;
    }

    public static final CoroutineContextBase newCoroutineContext(CoroutineScope coroutineScope, CoroutineContextBase coroutineContextBase) {
        CoroutineContextBase mergeContexts = mergeContexts(coroutineScope.getCoroutineContext(), coroutineContextBase, true);
        ContextDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        // The default dispatcher is added only when the merged context is not that dispatcher
        // itself and has no element under the interceptor key, so an interceptor supplied by
        // either side is kept.
        return (mergeContexts == defaultDispatcher || mergeContexts.get(InterceptorKeys.INTERCEPTOR) != null) ? mergeContexts : mergeContexts.plus(defaultDispatcher);
    }

    public static final UndispatchedFrame resumeUndispatched(Continuation continuation, CoroutineContextBase coroutineContextBase, Object obj) {
        boolean z = continuation instanceof StackFrame;
        UndispatchedFrame undispatchedFrame = null;
        // Only a StackFrame continuation whose context holds the MARKER element is searched;
        // otherwise null is returned and nothing is saved. The starting frame is never taken as
        // the match, only its callers, and a DispatchedFrame continuation skips the loop entirely.
        if (z && coroutineContextBase.get(ThreadContextKeys.MARKER) != null) {
            StackFrame frame = (StackFrame) continuation;
            // walk up the callers until a dispatched frame ends the search or an undispatched one is found
            while (!(frame instanceof DispatchedFrame)) {
                frame = frame.getCallerFrame();
                if (frame == null) {
                    break;
                }
                if (frame instanceof UndispatchedFrame) {
                    undispatchedFrame = (UndispatchedFrame) frame;
                    break;
                }
            }
            if (undispatchedFrame != null) {
                // The found frame receives the context and value, and the same frame is returned
                // so the caller can tell that a save happened.
                undispatchedFrame.saveContext(coroutineContextBase, obj);
            }
            return undispatchedFrame;
        }
        return undispatchedFrame;
    }
}
