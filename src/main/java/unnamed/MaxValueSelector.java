/*
 * Computes, as a deferred action, the largest score across a subscription's items. Mode 0 reads
 * each item's stats score; any other mode reads the score of the stats' extra object. Both
 * branches do the same linear scan: item 0 seeds the maximum, later items replace it only when
 * strictly greater, and the winner's score is then read again as the result.
 */
package unnamed;

import java.util.ArrayList;

public final class MaxValueSelector implements Action {
   /**
    * 0 selects stats.score(); every other value selects stats.extra.score().
    */
   public final byte mode;
   public final Subscription holder;

   public MaxValueSelector(Subscription holder, byte mode) {
      this.mode = mode;
      this.holder = holder;
   }

   // Returns the highest score among the holder's items, or 0 when there are none.
   @Override
   public final Object invoke() {
      byte mode = this.mode;
      float result = 0.0F;
      Object best = null;
      // Starts at 1 because item 0 already seeds the running maximum.
      int index = 1;
      Subscription holder = this.holder;
      switch (mode) {
      case 0: {
         ArrayList items = (ArrayList)holder.items;
         if (!items.isEmpty()) {
            best = items.get(0);
            float bestScore = ((ScoredItem)best).stats.score();
            int last = items.size() - 1;
            // Skipped for a single item; otherwise indices 1 through last inclusive are visited.
            if (1 <= last) {
               while (true) {
                  Object item = items.get(index);
                  float score = ((ScoredItem)item).stats.score();
                  // Float.compare ranks NaN above every number, so a NaN score wins. Because only
                  // strictly greater scores replace the best, ties keep the earliest item: scores
                  // [2, 5, 5] pick the item at index 1.
                  if (Float.compare(bestScore, score) < 0) {
                     best = item;
                     bestScore = score;
                  }

                  if (index == last) {
                     break;
                  }

                  ++index;
               }
            }
         }

         // best is null only for an empty list, which leaves result at 0.0.
         ScoredItem top = (ScoredItem)best;
         if (top != null) {
            result = top.stats.score();
         }
         break;
      }
      default: {
         // Mirrors the mode 0 scan, reading scores through stats.extra.
         ArrayList items = (ArrayList)holder.items;
         if (!items.isEmpty()) {
            best = items.get(0);
            float bestScore = ((ScoredItem)best).stats.extra.score();
            int last = items.size() - 1;
            if (1 <= last) {
               while (true) {
                  Object item = items.get(index);
                  float score = ((ScoredItem)item).stats.extra.score();
                  if (Float.compare(bestScore, score) < 0) {
                     best = item;
                     bestScore = score;
                  }

                  if (index == last) {
                     break;
                  }

                  ++index;
               }
            }
         }

         ScoredItem top = (ScoredItem)best;
         if (top != null) {
            result = top.stats.extra.score();
         }
         break;
      }
      }

      return result;
   }
}
