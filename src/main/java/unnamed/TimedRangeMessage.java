/*
 * Message type with three millisecond fields that start at -1; it registers its default instance
 * with v2a once at class load. u answers v2a's requests by ordinal with a flag byte, message info,
 * a new instance, a builder, the default instance or a shared parser.
 */
package unnamed;

public final class TimedRangeMessage extends v2a {
   private static volatile a4a PARSER;
   private static final TimedRangeMessage DEFAULT_INSTANCE = new TimedRangeMessage();
   private int bitField;
   private long startMillis = -1L;
   private long endMillis = -1L;
   private long durationMillis = -1L;

   static {
      v2a.s(TimedRangeMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object u(u2a method, v2a argument) {
      int ordinal = method.ordinal();
      if (ordinal != 0) {
         if (ordinal != 2) {
            if (ordinal != 3) {
               if (ordinal != 4) {
                  if (ordinal != 5) {
                     // Any ordinal not handled here, including 1, reaches throw null, which raises
                     // a NullPointerException.
                     if (ordinal != 6) {
                        throw null;
                     } else {
                        a4a parser = PARSER;
                        // Double-checked locking on the class creates the parser in one thread
                        // only, and because PARSER is volatile, other threads see the parser fully
                        // built.
                        if (parser == null) {
                           synchronized (TimedRangeMessage.class) {
                              parser = PARSER;
                              if (parser == null) {
                                 parser = new t2a(DEFAULT_INSTANCE);
                                 PARSER = parser;
                              }
                           }
                        }

                        return parser;
                     }
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new m27(DEFAULT_INSTANCE);
               }
            } else {
               return new TimedRangeMessage();
            }
         } else {
            Object[] objects = new Object[]{"", "", "", ""};
            return new e4a(DEFAULT_INSTANCE, "", objects);
         }
      } else {
         return (byte) 1;
      }
   }
}
