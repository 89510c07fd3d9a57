/*
 * Runs WebMatcher over the input with the request's query and compares the result with the stored
 * legacy results by identity, element by element and in order. It returns null when they agree and
 * a size summary when they differ.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.function.Function;

public final class ResultComparator implements Function {
   public final ComparisonRequest request;
   public final ResultList legacyResults;

   public ResultComparator(ComparisonRequest request, ResultList legacyResults) {
      this.request = request;
      this.legacyResults = legacyResults;
   }

   @Override
   public final Object apply(Object input) {
      AbstractCollection webResults = WebMatcher.match((MatcherBase) input, (MatchQuery) this.request.query);
      AbstractCollection legacy = this.legacyResults;
      Iterator legacyIterator = legacy.iterator();
      Iterator webIterator = webResults.iterator();

      // Both sequences must hold the very same objects in the same order.
      while (true) {
         if (legacyIterator.hasNext() && webIterator.hasNext()) {
            if (legacyIterator.next() == webIterator.next()) {
               continue;
            }
         } else if (!legacyIterator.hasNext() && !webIterator.hasNext()) {
            return null;
         }

         // Reached on the first non-identical pair or when one side runs out first; for legacy [a,
         // b] and web [a, b, c] the message reports legacy=2, web=3.
         return "legacy=" + legacy.size() + ", web=" + webResults.size() + "; results differ";
      }
   }
}
