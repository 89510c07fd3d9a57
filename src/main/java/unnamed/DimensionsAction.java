/*
 * Receives left, top, right and bottom bounds as boxed numbers and writes them to a ViewStructure
 * as a position plus a size, with both scroll offsets set to 0.
 */
package unnamed;

import android.view.ViewStructure;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class DimensionsAction extends Lambda implements Function4 {
    public final ViewStructure structure;

    public DimensionsAction(ViewStructure viewStructure) {
        super(4);
        this.structure = viewStructure;
    }

    @Override
    public final Object invoke(Object leftValue, Object topValue, Object rightValue, Object bottomValue) {
        int left = ((Number) leftValue).intValue();
        int top = ((Number) topValue).intValue();
        int right = ((Number) rightValue).intValue();
        int bottom = ((Number) bottomValue).intValue();
        // Bounds become position plus size. For example, left 10, top 20, right 110 and bottom 70
        // give a width of 100 and a height of 50.
        int width = right - left;
        int height = bottom - top;
        structure.setDimens(left, top, 0, 0, width, height);
        return Unit.INSTANCE;
    }
}
