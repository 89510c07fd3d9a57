/*
 * Animates one slot of a ButtonDrawable's animatedValues array; a real change recomputes the
 * drawable's size and passes a derived offset to the MaterialButton held by its size listener.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;

public final class ButtonSizeProperty extends PropertyAnimatorBase {
   public final int index;

   public ButtonSizeProperty(int index) {
      this.index = index;
   }

   /**
    * Reads the slot at index, or 0 when the drawable has no values array.
    */
   @Override
   public final float getValue(AnimatedTarget animTarget) {
      float[] values = ((ButtonDrawable) animTarget).animatedValues;
      return values != null ? values[this.index] : 0.0F;
   }

   /**
    * Does nothing without a values array or when the value is unchanged, so repeated equal frames
    * cause no button update or redraw.
    */
   @Override
   public final void setValue(AnimatedTarget animTarget, float value) {
      ButtonDrawable drawable = (ButtonDrawable) animTarget;
      float[] values = drawable.animatedValues;
      if (values != null) {
         int index = this.index;
         if (values[index] != value) {
            values[index] = value;
            DrawableCallbackHolder holder = drawable.sizeListener;
            if (holder != null) {
               float size = drawable.computeSize();
               MaterialButton button = (MaterialButton) holder.target;
               int[] buttonStates = MaterialButton.O;
               // The offset is 11% of the size truncated toward zero, e.g. size 40 gives 4.4 and
               // so 4; the button is only touched when this differs from its F field.
               int offset = (int) (size * 0.11F);
               if (button.F != offset) {
                  button.F = offset;
                  button.x();
                  button.invalidate();
               }
            }

            drawable.invalidateSelf();
         }
      }
   }
}
