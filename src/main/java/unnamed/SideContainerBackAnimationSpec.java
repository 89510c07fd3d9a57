/*
 * Scales a view, and counter-scales its direct children, according to a progress value passed
 * through the inherited interpolator. The constructor reads three maximum pixel distances from
 * dimension resources. applyProgress turns those distances into scale fractions of the current
 * width and height, pivots the view on the edge chosen by the gravity, and then sets each child's
 * pivot and scale.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.vallaza.ARYamaNaviU.R;

public final class SideContainerBackAnimationSpec extends BackAnimationSpec {

    public final float maxScaleXShrinkDistance;
    public final float maxScaleXGrowDistance;
    public final float maxScaleYDistance;

    public SideContainerBackAnimationSpec(View container) {
        super(container);
        Resources resources = container.getResources();
        maxScaleXShrinkDistance =
                resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        maxScaleXGrowDistance =
                resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        maxScaleYDistance =
                resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    /**
     * shouldApplyX together with the resolved side decides whether the view grows or shrinks
     * horizontally; vertically it always shrinks as progress rises.
     */
    public final void applyProgress(int touchActivationSide, float progress, boolean shouldApplyX) {
        float interpolatedProgress = interpolator.getInterpolation(progress);

        View container = view;
        // Resolves relative gravity against layout direction, so START counts as left in
        // left-to-right layouts and as right in right-to-left ones.
        final boolean activeSideOnLeft =
                (Gravity.getAbsoluteGravity(touchActivationSide, container.getLayoutDirection())
                        & Gravity.LEFT)
                        == Gravity.LEFT;
        // The view grows in X when shouldApplyX equals activeSideOnLeft and shrinks otherwise.
        final boolean activeSideForward = shouldApplyX == activeSideOnLeft;

        final int actualWidth = container.getWidth();
        final int actualHeight = container.getHeight();

        // Skip calculation if we don't have any dimension.
        if (actualWidth <= 0 || actualHeight <= 0) {
            return;
        }

        // Pixel distances become scale fractions; for example, a 24 px grow distance on a 240 px
        // wide view gives 0.1, so an interpolated progress of 0.5 yields scaleX 1.05.
        final float scaleXShrinkDistance = maxScaleXShrinkDistance / actualWidth;
        final float scaleXGrowDistance = maxScaleXGrowDistance / actualWidth;
        final float scaleYDistance = maxScaleYDistance / actualHeight;

        // Apply progress
        container.setPivotX(activeSideOnLeft ? 0 : actualWidth);

        float interpolatedXDistance =
                activeSideForward
                        ? AnimationUtils.lerp(0, scaleXGrowDistance, interpolatedProgress)
                        : AnimationUtils.lerp(0, -scaleXShrinkDistance, interpolatedProgress);

        float scaleX = 1 + interpolatedXDistance;
        float scaleY = 1 - AnimationUtils.lerp(0, scaleYDistance, interpolatedProgress);

        // If the arithmetic produced NaN, the current scales are left untouched.
        if (Float.isNaN(scaleX) || Float.isNaN(scaleY)) {
            return;
        }

        container.setScaleX(scaleX);
        container.setScaleY(scaleY);

        if (!(container instanceof ViewGroup)) {
            // Skip inner content if the container does not have any.
            return;
        }

        final ViewGroup containerGroup = (ViewGroup) container;
        // Update pivot for inner views.
        for (int i = 0; i < containerGroup.getChildCount(); i++) {
            View child = containerGroup.getChildAt(i);

            float pivotX;
            if (activeSideOnLeft) {
                // actualWidth - getRight + getWidth equals actualWidth - getLeft, the container's
                // right edge in child coordinates; -getLeft and -getTop are its left and top
                // edges.
                pivotX = actualWidth - child.getRight() + child.getWidth();
            } else {
                pivotX = -child.getLeft();
            }
            child.setPivotX(pivotX);
            child.setPivotY(-child.getTop());

            // Inner content need to be scale down to get the same visual as the source.
            float innerScaleX = activeSideForward ? (1 - interpolatedXDistance) : 1;
            // Children take 1 - d horizontally when growing, and (scaleX / scaleY) times that
            // vertically; for example, scaleX 1.05 and scaleY 0.98 give 0.95 and about 1.018. A
            // zero scaleY falls back to 1.
            float innerScaleY = scaleY != 0 ? (scaleX / scaleY) * innerScaleX : 1;

            if (Float.isNaN(innerScaleX) || Float.isNaN(innerScaleY)) {
                continue;
            }

            child.setScaleX(innerScaleX);
            child.setScaleY(innerScaleY);
        }
    }
}
