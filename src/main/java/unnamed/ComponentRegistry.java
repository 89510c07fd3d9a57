/*
 * Maps each component's runtime class to the component itself, either starting empty or filled
 * from a set of entries; when two entries share a class, the one met later in iteration replaces
 * the earlier.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ComponentRegistry {
   public static final long[] EMPTY_LONG_ARRAY = {};
   public final HashMap componentMap;

   public ComponentRegistry() {
      this.componentMap = new HashMap();
   }

   public ComponentRegistry(Set components) {
      this();
      Iterator iterator = components.iterator();

      while(iterator.hasNext()) {
         ComponentEntry entry = (ComponentEntry)iterator.next();
         // Throws a NullPointerException on a null element before anything is stored.
         entry.getClass();
         this.componentMap.put(entry.component.getClass(), entry.component);
      }
   }
}
