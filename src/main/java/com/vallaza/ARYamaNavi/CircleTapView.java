/*
 * Draws a filled tap marker circle that a nested Animation shrinks. The constructor attaches a 300
 * ms AnimationCircle that runs once. Each animation step writes scale into the view, and onDraw
 * multiplies the drawn radius by it. The caller sets radius, which fixes both the size and the
 * centre at (radius, radius); reset puts scale back to 1.
 */
package com.vallaza.ARYamaNavi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CircleTapView extends View {
    private float radius;

    private Paint paint = new Paint();

    private AnimationCircle animation;
    private final float strokeWidth = 10.0F;
    private float scale = 1.0F;

    public CircleTapView(Context context) {
        super(context);
        this.animation = new AnimationCircle(this);
        AnimationCircle AnimationCircle = this.animation;
        AnimationCircle.setDuration(300L);
        AnimationCircle AnimationCircle2 = this.animation;
        AnimationCircle2.setRepeatCount(0);
    }

    public final AnimationCircle getAnimation_2() {
        return this.animation;
    }

    public final float getRadius() {
        return this.radius;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        Paint localPaint1 = this.paint;
        localPaint1.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint localPaint2 = this.paint;
        localPaint2.setStrokeWidth(this.strokeWidth);
        Paint localPaint3 = this.paint;
        localPaint3.setColor(0xFFE7F3FF);
        float f2 = this.radius;

        // The centre at (radius, radius) fits the circle into a square of side 2*radius at the top
        // left. The radius is reduced by the stroke width before scaling: radius 50 gives 40 at
        // scale 1 and 20 at scale 0.5.
        canvas.drawCircle(1.0f * f2, 1.0f * f2, (f2 - this.strokeWidth) * scale, paint);

        android.util.Log.v("get width height[f] " + getWidth(), String.valueOf(getHeight()));
    }

    public final void reset() {
        this.scale = 1.0F;
        requestLayout();
    }

    public final void setAnimation(AnimationCircle AnimationCircle) {
        this.animation = AnimationCircle;
    }

    public final void setRadius(float f) {
        this.radius = f;
    }

    public final void start() {
        startAnimation(this.animation);
    }

    public final void stop() {
        clearAnimation();
    }

    public static final class AnimationCircle extends Animation {
        private final CircleTapView circle;
        private final float oldAngle;
        /**
         * Nothing here assigns newAngle, so it stays 0 and the animation takes scale from 1 down
         * to 0.
         */
        private float newAngle;

        public AnimationCircle(CircleTapView circle1) {
            super();
            this.oldAngle = 1.0F;
            this.circle = circle1;
        }

        @Override
        public final void applyTransformation(float interpolatedTime, Transformation transformation) {
            float from = oldAngle;
            // Writes the view's scale field directly; with the values here, halfway through the
            // 300 ms gives scale 0.5.
            this.circle.scale = (this.newAngle - from) * interpolatedTime + from;
            this.circle.requestLayout();
        }
    }
}
