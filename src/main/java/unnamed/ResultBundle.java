/*
 * Holds a list of items and a boolean flag, both fixed at construction.
 */
package unnamed;

import java.util.List;

public final class ResultBundle {
   public final boolean complete;
   public final List items;

   public ResultBundle(List items, boolean complete) {
      super();

      this.items = items;
      this.complete = complete;
   }
}
