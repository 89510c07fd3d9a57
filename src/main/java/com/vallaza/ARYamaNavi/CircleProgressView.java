/*
 * Draws a circular progress ring whose sweep is driven by a nested Animation. The constructor
 * builds an AnimationArc that moves the sweep to 360 degrees over 500 ms and runs once. start
 * shows the view and runs the animation, stop cancels it and hides the view, and reset zeroes the
 * sweep and hides the view. Each animation step writes the angle back through setAngle, and onDraw
 * reads that angle to stroke the arc.
 */
package com.vallaza.ARYamaNavi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CircleProgressView extends View {
    private float angle;

    private Paint paint = new Paint();

    private AnimationArc animation;

    /**
     * Only stored and returned: getPosition/setPositon and getYval/setYval all read and write this
     * same field.
     */
    private int yval;

    public CircleProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The start angle is captured now, while angle still holds its default 0. This stored
        // animation therefore runs from 0 to 360 whatever setAngle is called with later, unless
        // setAnimation replaces it.
        this.animation = new AnimationArc(this, 360);
        AnimationArc animationArc = this.animation;
        animationArc.setDuration(500L);
        AnimationArc animationArc2 = this.animation;
        animationArc2.setRepeatCount(0);
    }

    public final float getAngle() {
        return this.angle;
    }

    public final AnimationArc getAnimation_2() {
        return this.animation;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final int getPosition() {
        return yval;
    }

    public final int getYval() {
        return yval;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint localPaint1 = this.paint;
        localPaint1.setStyle(Paint.Style.STROKE);
        Paint localPaint2 = this.paint;
        localPaint2.setStrokeWidth(10.0F);
        Paint localPaint3 = this.paint;
        localPaint3.setColor(0xFFE7F3FF);
        // Inset by half the stroke so the arc is not clipped at the view's edges.
        float f = this.paint.getStrokeWidth() * 0.5F;
        RectF localRectF = new RectF(f, f, canvas.getWidth() - f, canvas.getHeight() - f);
        Paint localPaint4 = this.paint;
        // Android canvas angles run clockwise from three o'clock, so 90 starts the arc at the
        // bottom. The arc is left unfilled (useCenter false). For example, angle 180 draws the
        // left half, from bottom through nine o'clock to the top.
        canvas.drawArc(localRectF, 90.0F, this.angle, false, localPaint4);
    }

    public final void reset() {
        setAngle(0.0F);
        requestLayout();
        setVisibility(View.INVISIBLE);
    }

    public final void setAngle(float f) {
        this.angle = f;
    }

    public final void setAnimation(AnimationArc AnimationArc) {
        this.animation = AnimationArc;
    }

    public final void setPaint(Paint paint) {
        this.paint = paint;
    }

    public final void setPositon(int yval) {
        this.yval = yval;
    }

    public final void setYval(int yval) {
        this.yval = yval;
    }

    public final void start() {
        // 0 is View.VISIBLE.
        setVisibility(0);
        startAnimation(this.animation);
    }

    public final void stop() {
        clearAnimation();
        setVisibility(INVISIBLE);
    }

    public static final class AnimationArc extends Animation {
        private final CircleProgressView arc;
        private final float oldAngle;
        private final float newAngle;

        public AnimationArc(CircleProgressView arc1, int newAngle1) {
            super();
            this.oldAngle = arc1.getAngle();
            this.newAngle = newAngle1;
            this.arc = arc1;
        }

        @Override
        public final void applyTransformation(float interpolatedTime, Transformation transformation) {
            float from = oldAngle;
            // Blends linearly from the start angle to the target by the interpolated time. For
            // example, going from 0 to 360 at time 0.25 gives 90, and at 1.0 gives the full
            // circle.
            this.arc.setAngle((this.newAngle - from) * interpolatedTime + from);
            this.arc.requestLayout();
        }
    }
}
