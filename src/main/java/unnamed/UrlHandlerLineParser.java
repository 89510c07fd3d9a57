/*
 * Parses one "name = class" line at a time into a map from the name to that class's declared get
 * method with the configured parameter types. Lines without '=' and failed lookups add nothing,
 * and they print to stderr only when UrlHandlers.debug is set.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.function.Consumer;

public final class UrlHandlerLineParser implements Consumer {
   public final Class[] parameterTypes;
   public final HashMap handlersByName;

   public UrlHandlerLineParser(Class[] parameterTypes, HashMap handlersByName) {
      super();
      this.parameterTypes = parameterTypes;
      this.handlersByName = handlersByName;
   }

   @Override
   public final void accept(Object line) {
      String lineStr = (String)line;
      Class[] cla = this.parameterTypes;
      HashMap handlers = this.handlersByName;
      boolean debug = UrlHandlers.debug;
      // 61 is the '=' character. The split is at its first occurrence, so "a = b=c" gives the key
      // "a" and the class name "b=c".
      int separator = lineStr.indexOf(61);
      int keyStart = 0;
      if (separator != -1) {
         String keyStr = lineStr.substring(keyStart, separator).trim();
         String valueStr = lineStr.substring(separator + 1).trim();

         try {
            Class handlerClass = Class.forName(valueStr);
            Method getter = handlerClass.getDeclaredMethod("get", cla);
            // A later line with the same key replaces the earlier method.
            handlers.put(keyStr, getter);
         } catch (SecurityException | NoSuchMethodException | ClassNotFoundException e) {
            if (debug) {
               System.err.println(e);
            }
         }
      } else if (debug) {
         System.err.println("bad urlhandler line: '" + lineStr + "'");
      }

   }
}
