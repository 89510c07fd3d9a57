/*
 * Paints the platform's edge effects over its content to show overscroll. The constructor
 * delegates to the child node it is given. draw reports the current size to the shared overscroll
 * state and draws the content. Then, for each of the four edges whose effect is active, it rotates
 * and translates the canvas so that effect draws along that edge. If any effect says it still
 * needs drawing, the state is invalidated.
 */
package unnamed;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

public final class OverscrollEdgeEffect extends DelegatingNode
        implements DrawNode {

    public final EdgeEffects edgeEffects;
    public final OverscrollState state;
    public final EdgeInsets insets;

    public OverscrollEdgeEffect(ChildNode factory, OverscrollState state, EdgeEffects destination, EdgeInsets inset) {
        this.state = state;
        this.edgeEffects = destination;
        this.insets = inset;

        ChildNode nodeFactory = factory;
        delegate(nodeFactory);
    }

    /**
     * offset packs two floats: the high 32 bits hold x and the low 32 bits hold y. The canvas is
     * saved and restored to that count, so the rotation and translation never leak into later
     * draws. The method returns what EdgeEffect.draw returns, which is true while the effect wants
     * more frames.
     */
    public static boolean drawEdge(
            float angle,
            long offset,
            EdgeEffect effect,
            Canvas canvas
    ) {
        int count = canvas.save();
        canvas.rotate(angle);
        float num1 = Float.intBitsToFloat((int) (offset >> 32));
        float num2 = Float.intBitsToFloat((int) (offset & 4294967295L));

        canvas.translate(num1, num2);
        boolean result = effect.draw(canvas);
        canvas.restoreToCount(count);
        return result;
    }

    @Override
    public final void draw(DrawReceiver view) {
        NodeDrawScope recyclerView = (NodeDrawScope) view;
        DrawingScope mDrawContent = (DrawingScope) recyclerView.scope;
        long size = mDrawContent.getSize();
        OverscrollState state = this.state;
        state.updateSize(size);
        // With an empty size only the content is drawn, and no edge effect is touched.
        if (Sizes.isEmpty(mDrawContent.getSize())) {
            recyclerView.drawContent();
        } else {
            recyclerView.drawContent();
            state.redrawSignal.getValue();
            Canvas notificationBar = Canvases.unwrap(mDrawContent.context.getCanvas());
            EdgeEffects mColorEdgeList = this.edgeEffects;
            EdgeInsets insets = this.insets;
            boolean startResult = EdgeEffects.isActive(mColorEdgeList.left);
            if (startResult) {
                EdgeEffect afterResult = mColorEdgeList.leftEffect();
                // The left edge is drawn rotated 270 degrees. The canvas is then translated by
                // minus the height on x and by the layout-direction-aware left inset on y; for
                // example height 800 with inset 0 packs to (-800, 0).
                float offsetX = -Float.intBitsToFloat((int) (mDrawContent.getSize() & 4294967295L));
                float offsetY = recyclerView.toPx(insets.leftInset(recyclerView.getLayoutDirection()));
                long packedX = (long) Float.floatToRawIntBits(offsetX) << 32;
                long topBottom = packedX | (Float.floatToRawIntBits(offsetY) & 4294967295L);
                startResult = drawEdge(270.0F, topBottom, afterResult, notificationBar);
            } else {
                startResult = false;
            }
            if (EdgeEffects.isActive(mColorEdgeList.top)) {
                EdgeEffect effect = mColorEdgeList.topEffect();
                // The top edge needs no rotation. Only the low half is set, so x is 0 and y is the
                // top inset in pixels.
                long topOffset = Float.floatToRawIntBits(recyclerView.toPx(insets.top)) & 4294967295L;
                // drawEdge is evaluated before the ||, so each active effect is always drawn while
                // earlier results are kept.
                startResult = drawEdge(0.0F, topOffset, effect, notificationBar) || startResult;
            }
            if (EdgeEffects.isActive(mColorEdgeList.right)) {
                EdgeEffect effect = mColorEdgeList.rightEffect();
                // The right edge is drawn rotated 90 degrees, with x 0 and y equal to the
                // direction-aware right inset minus the width rounded by Rounding.round; for
                // example a width of 400 with inset 0 gives y -400.
                int width = Rounding.round(Float.intBitsToFloat((int) (mDrawContent.getSize() >> 32)));
                float offsetY = recyclerView.toPx(insets.rightInset(recyclerView.getLayoutDirection())) + -(float) width;
                long rightOffset = Float.floatToRawIntBits(offsetY) & 4294967295L;
                startResult = drawEdge(90.0F, rightOffset, effect, notificationBar) || startResult;
            }
            if (EdgeEffects.isActive(mColorEdgeList.bottom)) {
                EdgeEffect effect = mColorEdgeList.bottomEffect();
                float bottomInset = recyclerView.toPx(insets.bottom);
                float offsetX = -Float.intBitsToFloat((int) (mDrawContent.getSize() >> 32));
                // The bottom edge is drawn rotated 180 degrees and translated by minus the width
                // and by minus the height plus the bottom inset; for example a 400x800 size with
                // inset 0 gives (-400, -800).
                float offsetY = -Float.intBitsToFloat((int) (mDrawContent.getSize() & 4294967295L)) + bottomInset;
                long bottomOffset = (long) Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 4294967295L;
                startResult = drawEdge(180.0F, bottomOffset, effect, notificationBar) || startResult;
            }
            // The state is invalidated only when at least one edge effect is still animating.
            if (startResult) {
                state.invalidate();
            }
        }
    }
}
