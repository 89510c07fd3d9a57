/*
 * Title-cases text with locale-dependent case rules. handleTransliterate first looks back from the
 * start into the context to decide whether the first eligible code point is titlecased. It then
 * walks forward through a case context, titlecasing after a zero class and lowercasing after a
 * positive one. Each mapping is written back into the text, and the limits move by the change in
 * length.
 */
package unnamed;

public final class TitleCaseTransliterator extends Transliterator {
   public final int flags;
   public final CaseRules rules;

   public TitleCaseTransliterator(Locale2 locale) {
      super("Any-Title", (UnicodeFilters)null);
      this.setMaximumContextLength(2);
      this.rules = CaseRules.DEFAULT;
      this.flags = CaseRules.flagsFor(locale);
   }

   @Override
   public final void handleTransliterate(TaggedHolder text, Position position, boolean incremental) {
      int start = position.start;
      int contextStart = position.contextStart;
      if (start >= position.limit) {
         return;
      }

      CaseContext context = new CaseContext();
      StringBuilder buffer = new StringBuilder();

      // Look back from the start to decide whether the next cased letter begins a word.
      int index = position.start - 1;
      boolean doTitle;
      while (true) {
         // Scanning back: a positive class means a cased run is already under way, so titlecasing
         // is off. A negative class is stepped over by its char count. A zero class, or running
         // past contextStart, turns titlecasing on.
         if (index >= contextStart) {
            int codePoint = text.codePointAt(index);
            int type = this.rules.classify(codePoint);
            if (type > 0) {
               doTitle = false;
               break;
            }

            if (type != 0) {
               index -= CodePoints.charCount(codePoint);
               continue;
            }
         }

         doTitle = true;
         break;
      }

      context.setText(text);
      context.cursor = context.start = position.start;
      context.index = 0;
      context.mark = 0;
      context.stopped = false;
      context.setLimit(position.limit);
      // Mapping covers start to limit, while the wider context range lets the case rules inspect
      // surrounding text.
      context.setContextRange(contextStart, position.contextLimit);

      while (true) {
         int codePoint = context.next();
         if (codePoint < 0) {
            break;
         }

         int type = this.rules.classify(codePoint);
         if (type >= 0) {
            CaseRules rules = this.rules;
            int flags = this.flags;
            int result;
            if (doTitle) {
               result = rules.titlecase(codePoint, context, buffer, flags, false);
            } else {
               result = rules.lowercase(codePoint, context, buffer, flags);
            }

            // Negative classes never reach this point, so they leave doTitle unchanged. A zero
            // class makes the next eligible code point titlecased; a positive class makes it
            // lowercased.
            doTitle = type == 0;
            // When the context stops during incremental work, only the text before the cursor
            // counts as done, and the rest is handled on a later call.
            if (context.stopped && incremental) {
               position.start = context.cursor;
               return;
            }

            // A negative result means no change. Results up to 31 mean the mapping was written
            // into buffer, which is appended and then cleared. Larger results are a single
            // replacement code point.
            if (result >= 0) {
               int delta;
               if (result <= 31) {
                  delta = context.appendText(buffer.toString());
                  buffer.setLength(0);
               } else {
                  delta = context.appendText(CodePoints.toText(result));
               }

               // delta is the length change from the replacement: turning one char into two gives
               // 1. Both limits shift by it so they keep covering the same trailing text.
               if (delta != 0) {
                  position.limit += delta;
                  position.contextLimit += delta;
               }
            }
         }
      }

      // Every code point up to the limit was handled, so nothing is left pending.
      position.start = position.limit;
   }
}
