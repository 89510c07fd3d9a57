/*
 * Keeps an InsetsHolder's imeTarget and imeSource values and its inset state in step with window
 * insets, both when insets arrive directly and while an inset animation runs. onApplyWindowInsets
 * always records the latest insets as pending and updates imeTarget. It updates imeSource and the
 * holder only when no animation is running or started. onPrepare and the posted run() apply those
 * pending insets later, onStart and onEnd set and clear the two flags, and onProgress pushes each
 * animation frame to the holder.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.List;

public final class InsetsAnimationListener extends InsetsAnimationCallback implements Runnable, WindowInsetsApplier, View.OnAttachStateChangeListener {

  public boolean animating;
  public boolean animationStarted;
  public final InsetsHolder owner;
  public InsetsSnapshot pendingInsets;

  public InsetsAnimationListener(InsetsHolder owner) {
    super(!owner.consumes ? 1 : 0);
    this.owner = owner;
  }

  @Override
  public final void onPrepare(InsetsAnimation animation) {
    animating = false;
    animationStarted = false;
    InsetsSnapshot windowInsets = pendingInsets;
    // Only an animation with a positive duration, and insets recorded since the last prepare,
    // applies them up front. Pending is cleared in every case so stale insets are not reused.
    if (animation.impl.getDurationMillis() > 0L && windowInsets != null) {
      InsetsSnapshotImpl rootWindowInsetsCompat = windowInsets.impl;
      InsetsHolder outer = this.owner;
      outer.imeSource.setValue(InsetsConverter.toValues(rootWindowInsetsCompat.getInsets(8)));
      outer.imeTarget.setValue(InsetsConverter.toValues(rootWindowInsetsCompat.getInsets(8)));
      InsetsHolder.update(outer, windowInsets);
    }
    pendingInsets = null;
  }

  @Override
  public final void onStart(InsetsAnimation animation) {
    animating = true;
    animationStarted = true;
  }

  @Override
  public final InsetsSnapshot onProgress(InsetsSnapshot windowInsets, List runningAnimations) {
    InsetsHolder owner = this.owner;
    InsetsHolder.update(owner, windowInsets);
    return !owner.consumes ? windowInsets : InsetsSnapshot.CONSUMED;
  }

  @Override
  public final InsetsBounds onEnd(InsetsAnimation animation, InsetsBounds bounds) {
    animating = false;
    animationStarted = false;
    return bounds;
  }

  @Override
  public final InsetsSnapshot onApplyWindowInsets(View v, InsetsSnapshot insets) {
    pendingInsets = insets;
    InsetsHolder owner = this.owner;
    InsetsSnapshotImpl rootWindowInsets = insets.impl;
    owner.imeTarget.setValue(InsetsConverter.toValues(rootWindowInsets.getInsets(8)));
    if (animating) {
      // During an animation, and on API level 30 only, run() is posted so the pending insets are
      // applied later if the animation is still marked as running by then.
      if (Build.VERSION.SDK_INT == 30) {
        v.post(this);
      }
    } else if (!animationStarted) {
      owner.imeSource.setValue(InsetsConverter.toValues(rootWindowInsets.getInsets(8)));
      InsetsHolder.update(owner, insets);
    }
    return !owner.consumes ? insets : InsetsSnapshot.CONSUMED;
  }

  @Override
  public final void onViewAttachedToWindow(View v) {
    v.requestApplyInsets();
  }

  @Override
  public final void onViewDetachedFromWindow(View v) {}

  @Override
  public final void run() {
    if (animating) {
      animating = false;
      animationStarted = false;
      InsetsSnapshot windowInsetsCompat = pendingInsets;
      if (windowInsetsCompat != null) {
        InsetsHolder outer = this.owner;
        outer.imeSource.setValue(InsetsConverter.toValues(windowInsetsCompat.impl.getInsets(8)));
        InsetsHolder.update(outer, windowInsetsCompat);
        pendingInsets = null;
      }
    }
  }
}
