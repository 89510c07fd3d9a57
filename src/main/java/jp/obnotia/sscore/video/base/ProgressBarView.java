/*
 * A horizontal progress bar tinted red, with a fixed scale of 0 to 100. Callers pass either a
 * position and a total duration, which are turned into a whole percentage, or a percentage
 * directly. Both paths clamp the result into range.
 */
package jp.obnotia.sscore.video.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import androidx.core.math.MathUtils;

/**
 * 再生の進捗を表示するプログレスバーのクラス
 */
public final class ProgressBarView extends ProgressBar {

    public static final Companion Companion = new Companion();

    public ProgressBarView(Context context) {
        // The horizontal style attribute gives a bar rather than the default spinning indicator.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        this.setMax(100);
        // 赤色に設定
        Drawable progressDrawable = this.getProgressDrawable();
        if (progressDrawable != null) {
            // SRC_IN keeps the drawable's shape and repaints its opaque pixels red.
            progressDrawable.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_IN);
        }
        this.setProgress(0);
    }

    public final void reset() {
        this.setProgress(0);
    }

    public final void setProgress(int progress, int duration) {
        // A zero or negative duration shows 0 instead of dividing by zero.
        if (duration > 0) {
            // Integer division truncates: 2500 of 10000 gives 25, and 9999 of 10000 gives 99.
            int div = progress * 100 / duration;
            // The clamp caps a position past the end, e.g. 11000 of 10000 (110) shows 100, and
            // raises a negative result to 0.
            this.setProgress(MathUtils.clamp(div, 0 , 100));
        } else {
            this.setProgress(0);
        }
    }

    public final void setProgressPercentage(int percentage) {
        this.setProgress(MathUtils.clamp(percentage, 0, 100));
    }

    public static final class Companion {
    }
}
