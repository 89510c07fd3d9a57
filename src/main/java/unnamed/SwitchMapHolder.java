/*
 * Lookup tables that turn ContentMode and MediaKind ordinals into the case numbers used by switch
 * statements; ordinals not listed map to 0.
 */
package unnamed;

public abstract class SwitchMapHolder {
   public static final int[] $SwitchMap$unnamed$ContentMode = new int[ContentMode.values().length];
   public static final int[] $SwitchMap$unnamed$MediaKind;

   static {
      // ContentMode slots are set by literal ordinal, not by constant: ordinal 2 maps to 4 and
      // ordinal 3 to 3, so reordering that enum changes which mode takes each case.
      try {
         $SwitchMap$unnamed$ContentMode[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$ContentMode[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$ContentMode[3] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$ContentMode[2] = 4;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$unnamed$MediaKind = new int[MediaKind.values().length];

      // Each entry sits in its own try, so a missing constant leaves only its slot at 0 while the
      // rest still fill.
      try {
         $SwitchMap$unnamed$MediaKind[MediaKind.IMAGE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$MediaKind[MediaKind.MOVIE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$MediaKind[MediaKind.NOT_LOADED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
