/*
 * Interpolates Float animation values linearly with the platform FloatEvaluator, then snaps any
 * result below 0.1 to 0.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class FloatTypeEvaluator implements TypeEvaluator {

    public final FloatEvaluator floatEvaluator;

    public FloatTypeEvaluator() {
        floatEvaluator = new FloatEvaluator();
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {

        // Example: start 1, end 0 and fraction 0.95 give 0.05, which is returned as 0. Negative
        // results also become 0.
        Float value = floatEvaluator.evaluate(fraction, (Float) startValue,
                (Float) endValue);

        if (value < 0.1)
            value = 0.0f;

        return value;
    }
}
