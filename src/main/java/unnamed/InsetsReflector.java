/*
 * Looks up, once at class load and by reflection, the Drawable optical-insets getter and the four
 * edge fields of android.graphics.Insets, and publishes them in static fields. The available flag
 * tells whether these handles can be used: when any lookup fails, every handle is null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class InsetsReflector {
   public static Method getOpticalInsetsMethod;
   public static Field leftField;
   public static Field topField;
   public static Field rightField;
   public static Field bottomField;
   /**
    * True only when the method and all four fields were found together.
    */
   public static boolean available;

   // Looks up the optical-insets API reflectively; if any lookup fails, nothing is kept.
   static {
      Method method = null;
      Field left = null;
      Field top = null;
      Field right = null;
      Field bottom = null;
      boolean found;

      try {
         Class insetsClass = Class.forName("android.graphics.Insets");
         method = Drawable.class.getMethod("getOpticalInsets");
         left = insetsClass.getField("left");
         top = insetsClass.getField("top");
         right = insetsClass.getField("right");
         bottom = insetsClass.getField("bottom");
         // Reached only after all five lookups succeed, so a partial set of handles is never
         // published.
         found = true;
      } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException ex) {
         found = false;
      }

      if (found) {
         getOpticalInsetsMethod = method;
         leftField = left;
         topField = top;
         rightField = right;
         bottomField = bottom;
         available = true;
      } else {
         getOpticalInsetsMethod = null;
         leftField = null;
         topField = null;
         rightField = null;
         bottomField = null;
         available = false;
      }
   }
}
