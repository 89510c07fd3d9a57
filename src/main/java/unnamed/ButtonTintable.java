/*
 * Lets callers set a tint list and tint mode and read the tint list back.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface ButtonTintable
{
   void setSupportButtonTintList (ColorStateList tintList);
   ColorStateList getSupportButtonTintList ();
   void setSupportButtonTintMode (PorterDuff.Mode tintMode);
}
