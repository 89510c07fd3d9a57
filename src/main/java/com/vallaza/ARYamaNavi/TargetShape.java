/*
 * Draws a filled triangular arrowhead that travels from a shared origin along a shared vector, on
 * whichever TargetShape was constructed last. Position and visibility live in static fields, so
 * any thread can call the static setArrow and hideArrow. Those update origin, arrowV and dispa,
 * then post to the main looper either to start that view's one-second LoopAnimation or to
 * invalidate it. onDraw combines this static state with the view's own rate and draws nothing
 * while dispa is false. setArrow must store origin and arrowV before any draw with dispa true,
 * because their getters throw when they are unset.
 */
package com.vallaza.ARYamaNavi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import android.graphics.PointF;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TargetShape extends View {
    /**
     * Offset from origin to the target point passed to setArrow; the tip reaches that point at
     * rate 1.
     */
    public static PointF arrowV;
    /**
     * True while the arrow should be drawn. setArrow sets it, and both hideArrow and each
     * constructor clear it.
     */
    private static boolean dispa;
    private static boolean firstF = true;
    /**
     * Latest constructed view. Every static call acts on this one only, while an earlier view
     * still reads the same shared state whenever it draws.
     */
    public static TargetShape instance;
    public static PointF origin;
    private static final boolean starF;
    private static long startTime;
    public static final Companion Companion;

    static {
        starF = false;
        Companion = new Companion(0);
    }

    private Paint paint = new Paint();
    /**
     * Fraction of arrowV that the tip has covered: 0 puts the tip on origin and 1 on the target.
     * This class changes it only through setRate.
     */
    private float rate;
    private float changeRate;
    /**
     * Given in dp. onDraw multiplies it by display density, so 5 becomes 15 pixels at density 3.
     */
    private final float lineStrokeWidth = 5;
    private LoopAnimation loopAnimation;

    /**
     * Makes this view the shared instance and hides the arrow until the next setArrow. The
     * animation is set to run once over 1000 ms at a linear pace.
     */
    public TargetShape(Context context) {
        super(context);
        instance = this;
        dispa = false;
        this.loopAnimation = new LoopAnimation(this);
        getLoopAnimation().setDuration(1000);
        getLoopAnimation().setRepeatCount(0);
        getLoopAnimation().setInterpolator(new LinearInterpolator());
    }

    public static final void hideArrow() {
        Companion.hideArrow();
    }

    public static final void setArrow(float f, float f2, float f3, float f4) {
        Companion.setArrow(f, f2, f3, f4);
    }

    public float getChangeRate() {
        return this.changeRate;
    }

    public LoopAnimation getLoopAnimation() {
        return this.loopAnimation;
    }

    public float getRate() {
        return this.rate;
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        if (dispa) {
            this.paint.setStrokeWidth(this.lineStrokeWidth * getResources().getDisplayMetrics().density);
            this.paint.setColor(-2130706433);
            Path path = new Path();
            path.rewind();
            PointF origin = Companion.getOrigin();
            PointF arrowV = Companion.getArrowV();
            // Tip of the arrow, moved along the arrow vector by the animation rate
            float tipX = origin.x + (arrowV.x * this.rate);
            float tipY = origin.y + (this.rate * arrowV.y);
            // The arrow head grows with the rate, up to half its full size
            float min = Float.min(this.rate, 0.5f);
            path.moveTo(tipX, tipY);
            // The base corners sit 0.25 of arrowV behind the tip and 0.1 of its perpendicular to
            // each side, both scaled by min. Example: origin (0,0), arrowV (100,0) and rate 1 give
            // tip (100,0), min 0.5 and corners (87.5,5) and (87.5,-5).
            path.lineTo(tipX - (((0.25f * arrowV.x) + (arrowV.y * 0.1f)) * min), tipY - (((0.25f * arrowV.y) - (arrowV.x * 0.1f)) * min));
            path.lineTo(tipX - (((0.25f * arrowV.x) - (arrowV.y * 0.1f)) * min), tipY - (((0.25f * arrowV.y) + (arrowV.x * 0.1f)) * min));
            path.close();
            canvas.drawPath(path, this.paint);
        }
    }

    public void setChangeRate(float f) {
        this.changeRate = f;
    }

    public void setLoopAnimation(LoopAnimation loopAnimation2) {
        this.loopAnimation = loopAnimation2;
    }

    /**
     * Same setup as the one-argument constructor; this is the form used when the view is inflated
     * from layout XML.
     */
    public TargetShape(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        instance = this;
        dispa = false;
        this.loopAnimation = new LoopAnimation(this);
        getLoopAnimation().setDuration(1000);
        getLoopAnimation().setRepeatCount(0);
        getLoopAnimation().setInterpolator(new LinearInterpolator());
    }

    public void setRate(float f) {
        this.rate = f;
    }

    public static final class Companion {
        private Companion() {
        }

        // Run on the main thread when the arrow is first shown
        public static void startLoopOnMain() {
            startLoop();
        }

        // Run on the main thread after the arrow is hidden
        public static void invalidateOnHide() {
            invalidateView();
        }

        // Run on the main thread when the arrow moves after the animation has ended
        public static void invalidateOnMove() {
            invalidateMovedView();
        }

        private static final void invalidateView() {
            TargetShape.Companion.getInstance().invalidate();
        }

        private static final void startLoop() {
            Companion companion = TargetShape.Companion;
            companion.getInstance().startAnimation(companion.getInstance().getLoopAnimation());
        }

        private static final void invalidateMovedView() {
            TargetShape.Companion.getInstance().invalidate();
        }

        /**
         * Throws UninitializedPropertyAccessException until setArrow has stored a vector; the
         * throw null after it is never reached.
         */
        public final PointF getArrowV() {
            PointF arrowV = TargetShape.arrowV;
            if (arrowV != null) {
                return arrowV;
            }
            Intrinsics.throwUninitializedPropertyAccessException("arrowV");
            throw null;
        }

        public final boolean getDispa() {
            return TargetShape.dispa;
        }

        public final boolean getFirstF() {
            return TargetShape.firstF;
        }

        /**
         * Throws until some TargetShape has been constructed, so the tasks posted by setArrow and
         * hideArrow fail before then.
         */
        public final TargetShape getInstance() {
            TargetShape targetShape = TargetShape.instance;
            if (targetShape != null) {
                return targetShape;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }

        public final PointF getOrigin() {
            PointF origin = TargetShape.origin;
            if (origin != null) {
                return origin;
            }
            Intrinsics.throwUninitializedPropertyAccessException("origin");
            throw null;
        }

        public final boolean getStarF() {
            return TargetShape.starF;
        }

        public final long getStartTime() {
            return TargetShape.startTime;
        }

        /**
         * dispa is cleared at once on the calling thread, while the redraw is posted to the main
         * looper.
         */
        public final void hideArrow() {
            TargetShape.dispa = false;
            new Handler(Looper.getMainLooper()).post(() -> Companion.invalidateOnHide());
        }

        /**
         * f and f2 are the origin, and f3 and f4 the target. arrowV is their difference, so
         * (10,20) to (40,60) stores (30,40).
         */
        public final void setArrow(float f, float f2, float f3, float f4) {
            setOrigin(new PointF(f, f2));
            setArrowV(new PointF(f3 - f, f4 - f2));
            // The first call while the arrow is hidden starts the animation. Later calls post a
            // redraw only once the animation has ended, and calls made while it is still running
            // post nothing.
            if (!getDispa()) {
                setDispa(true);
                new Handler(Looper.getMainLooper()).post(() -> Companion.startLoopOnMain());
            } else if (getInstance().getLoopAnimation().hasEnded()) {
                new Handler(Looper.getMainLooper()).post(() -> Companion.invalidateOnMove());
            }
        }

        public final void setArrowV(PointF arrowV) {
            TargetShape.arrowV = arrowV;
        }

        public final void setDispa(boolean z) {
            TargetShape.dispa = z;
        }

        public final void setFirstF(boolean z) {
            TargetShape.firstF = z;
        }

        public final void setInstance(TargetShape targetShape) {
            TargetShape.instance = targetShape;
        }

        public final void setOrigin(PointF origin) {
            TargetShape.origin = origin;
        }

        public final void setStartTime(long j) {
            TargetShape.startTime = j;
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion(int i) {
        }
    }
}
