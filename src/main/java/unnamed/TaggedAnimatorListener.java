/*
 * One animator listener class serves many unrelated targets. The kind byte set at construction
 * decides, in every callback, which type the target is cast to and what happens. Cancel, end and
 * start all switch on that same kind, and kinds without a case fall back to the
 * AnimatorListenerAdapter default. Kind 10 disables a view and its linked view on start and
 * enables both again on end or cancel. Kind 5 stores the running animator on start and clears it
 * on end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewOverlay;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class TaggedAnimatorListener extends AnimatorListenerAdapter {
    // Selects which kind of target this listener drives and how it reacts.
    public final byte kind;
    /**
     * Cast in each callback to the type its kind expects; a kind paired with the wrong target type
     * throws ClassCastException only when that callback fires.
     */
    public final Object target;

    public TaggedAnimatorListener(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kinds 0, 6 and 10 react to a cancel; Android's Animator.cancel also delivers
     * onAnimationEnd, so kinds that handle only end still reset after a cancel.
     */
    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.z = null;
                actionBarOverlayLayout.j = false;
                return;
            case 6:
                super.onAnimationCancel(animator);
                FocusRingDrawable focusRingDrawable = (FocusRingDrawable) this.target;
                // Kind 6 sets k to 1.0 and calls invalidateSelf so the drawable is drawn again.
                focusRingDrawable.k = 1.0f;
                focusRingDrawable.invalidateSelf();
                return;
            case 10:
                LinkedEnableView linkedEnableView = (LinkedEnableView) this.target;
                linkedEnableView.setEnabled(true);
                linkedEnableView.linkedView.setEnabled(true);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    /**
     * Handles the most kinds, and for kinds 0 and 10 it repeats the cancel steps, so either path
     * leaves the same state.
     */
    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ViewOverlay overlay = null;
        // i is shared by the loops of kinds 1 and 2; only one of them runs per call, so starting
        // it at 0 once is enough.
        int i = 0;
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.z = null;
                actionBarOverlayLayout.j = false;
                return;
            case 1:
                TintedDrawable drawable = (TintedDrawable) this.target;
                // The loop walks a copy of tintSources, so changes made to the list while it runs
                // don't affect it; with several non-null lists, the last one applied wins.
                ArrayList arrayList = new ArrayList(drawable.tintSources);
                int size = arrayList.size();
                while (i < size) {
                    ColorStateList colorStateList = ((TintSource) arrayList.get(i)).tintSpec.tintList;
                    if (colorStateList != null) {
                        drawable.setTintList(colorStateList);
                    }
                    i++;
                }
                return;
            case 2:
                super.onAnimationEnd(animator);
                OverlayTransition transition = (OverlayTransition) this.target;
                View hostView = OverlayViews.findHostView(transition);
                if (hostView != null) {
                    overlay = hostView.getOverlay();
                }
                // With no host view or overlay nothing is removed; otherwise each drawable the
                // transition recorded is taken off the overlay.
                if (overlay != null) {
                    ArrayList arrayList2 = transition.overlayDrawables;
                    int size2 = arrayList2.size();
                    while (i < size2) {
                        overlay.remove((OverlayDrawable) arrayList2.get(i));
                        i++;
                    }
                    return;
                }
                return;
            case 3:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                bottomSheetBehavior.L(5);
                // After L(5), layout is requested only when both the reference in Y and the view
                // it holds are non-null.
                Reference reference = bottomSheetBehavior.Y;
                if (reference != null && reference.get() != null) {
                    ((View) bottomSheetBehavior.Y.get()).requestLayout();
                    return;
                }
                return;
            case 4:
                ((ExpandableTransformationBehavior) this.target).b = null;
                return;
            case 5:
                AnimatedStateController controller = (AnimatedStateController) this.target;
                controller.animationState = 0;
                controller.runningAnimator = null;
                return;
            case 7:
                SlideController slideController = (SlideController) this.target;
                slideController.targetView.setTranslationY(0.0f);
                slideController.setSlideOffset(0.0f);
                return;
            case 8:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // Same steps as kind 3, using w(5) and the reference in p.
                sideSheetBehavior.w(5);
                Reference viewReference = sideSheetBehavior.p;
                if (viewReference != null && viewReference.get() != null) {
                    ((View) sideSheetBehavior.p.get()).requestLayout();
                    return;
                }
                return;
            case 9:
                ((AnimationEndHandler) this.target).handleAnimationEnd();
                // Removing itself after the handler runs means this listener sees only one end,
                // even if the animator is started again.
                animator.removeListener(this);
                return;
            case 10:
                LinkedEnableView linkedEnableView = (LinkedEnableView) this.target;
                linkedEnableView.setEnabled(true);
                linkedEnableView.linkedView.setEnabled(true);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 1:
                TintedDrawable drawable = (TintedDrawable) this.target;
                ArrayList arrayList = new ArrayList(drawable.tintSources);
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    // Each source sets the color its tint list gives for its drawableState,
                    // falling back to the list's default color; at the end, the full tint lists
                    // are applied.
                    TintSpec tintSpec = ((TintSource) arrayList.get(i)).tintSpec;
                    ColorStateList colorStateList = tintSpec.tintList;
                    if (colorStateList != null) {
                        drawable.setTint(colorStateList.getColorForState(tintSpec.drawableState, colorStateList.getDefaultColor()));
                    }
                    i++;
                }
                return;
            case 5:
                AnimatedStateController controller = (AnimatedStateController) this.target;
                // The callback runs before animationState becomes 2, so it still sees the earlier
                // state.
                controller.stateCallback.onStateChanged(0, false);
                controller.animationState = 2;
                controller.runningAnimator = animator;
                return;
            case 10:
                LinkedEnableView linkedEnableView = (LinkedEnableView) this.target;
                // Both views stay disabled while the animation runs.
                linkedEnableView.setEnabled(false);
                linkedEnableView.linkedView.setEnabled(false);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
