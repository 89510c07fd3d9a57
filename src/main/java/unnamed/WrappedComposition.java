/*
 * Ties a composition to its host view and lifecycle. A lifecycle ON_CREATE applies the content
 * through setContent, and ON_DESTROY disposes the composition.
 */
package unnamed;

import com.vallaza.ARYamaNaviU.R;

public final class WrappedComposition implements CompositionHandle, StateObserver {
    public final ComposeHost view;
    public final Emitter parent;
    public boolean disposed;
    public LifecycleHandle pendingCallback;
    public ContentLambda content;

    public WrappedComposition(ComposeHost view, Emitter emitter) {
        this.view = view;
        this.parent = emitter;
        this.content = DefaultContent.content;
    }

    public final void setContent(Block content) {
        // Content is not composed here; the ReadyCallback of kind 9 is registered as the view's
        // ready-for-composition callback.
        ReadyCallback readyCallback = new ReadyCallback(this, (ContentLambda) content, (byte) 9);
        view.setOnReadyForComposition(readyCallback);
    }

    public final void disposeComposition() {

        // The disposed flag makes the teardown run once: the view's tag is cleared and the
        // lifecycle observer is removed. parent.dispose() is outside the check and runs on every
        // call.
        if (!this.disposed) {
            this.disposed = true;

            this.view.getView().setTag(R.id.wrapped_composition_tag, null);

            LifecycleHandle lifecycle = this.pendingCallback;

            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }

            this.pendingCallback = null;
        }
        this.parent.dispose();
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            disposeComposition();
        } else if (event == LifecycleEvent.ON_CREATE && !this.disposed) {
            setContent(this.content);
        }

    }
}
