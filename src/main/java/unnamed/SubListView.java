/*
 * Fixed-size window onto a ListSource that maps each index by adding offset; the range is checked
 * against the source size once, at construction. A sub-range creates a new view over the same
 * source instead of nesting: with offset 2, subList(1, 3) reads source indices 3 and 4.
 */
package unnamed;

import java.util.List;

public final class SubListView extends IndexedListBase {
   public final int length;
   public final int offset;
   public final ListSource list;

   public SubListView(ListSource source, int offset, int toIndex) {
      super(0);
      this.list = source;
      this.offset = offset;
      Bounds.checkRange(offset, toIndex, source.size());
      this.length = toIndex - offset;
   }

   @Override
   public final int count() {
      return this.length;
   }

   @Override
   public final Object get(int index) {
      Bounds.checkIndex(index, this.length);
      // Checked against length first, so an index past the window fails even when the source
      // itself holds that position.
      int position = this.offset + index;
      return this.list.get(position);
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      Bounds.checkRange(fromIndex, toIndex, this.length);
      int offset = this.offset;
      return new SubListView(this.list, fromIndex + offset, offset + toIndex);
   }
}
