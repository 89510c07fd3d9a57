/*
 * Supplies the navigable-set views shared by immutable sorted sets. Each view downcasts to
 * ImmutableSortedSet, turns element bounds into positions with headIndex and tailIndex, and slices
 * the backing elements with createSubSet. The comparator fixed at construction orders both the set
 * and every view. Descending views are built lazily and cached in both directions. The poll
 * methods throw because the sets cannot change.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.NavigableSet;
import java.util.SortedSet;

public abstract class ImmutableSortedSetBase extends EventNameMap implements NavigableSet, Iterable {
   /**
    * Always 0; the lower edge of every head range.
    */
   public static final int START_INDEX;
   public final transient Comparator comparator;
   /**
    * Filled lazily by descendingSet. Being transient, it is not serialized.
    */
   public transient ImmutableSortedSetBase descendingCache;

   static {
      START_INDEX = 0;
   }

   public ImmutableSortedSetBase(Comparator comparator) {
      this.comparator = comparator;
   }

   public static ImmutableSortedSet emptyWithComparator(Comparator comparator) {
      // Natural ordering reuses the shared EMPTY set; any other comparator gets a fresh empty set,
      // so comparator() still reports it.
      return (ImmutableSortedSet)(NaturalOrdering.NATURAL == comparator ? ImmutableSortedSet.EMPTY : new ImmutableSortedSet(RegularImmutableList.EMPTY, comparator));
   }

   @Override
   public final Comparator comparator() {
      return this.comparator;
   }

   @Override
   public final NavigableSet descendingSet() {
      ImmutableSortedSetBase descending = this.descendingCache;
      if (descending == null) {
         ImmutableSortedSet set = (ImmutableSortedSet)this;
         Comparator reversed = Collections.reverseOrder(set.comparator);
         if (set.isEmpty()) {
            descending = emptyWithComparator(reversed);
         } else {
            // The reversed element list is paired with the reversed comparator so lookups on the
            // new set stay consistent with its order.
            descending = new ImmutableSortedSet(set.elements.reverse(), reversed);
         }

         this.descendingCache = descending;
         // Linking both caches makes descendingSet().descendingSet() return this very object
         // instead of building a third set.
         descending.descendingCache = this;
      }

      return descending;
   }

   @Override
   public final NavigableSet headSet(Object toElement, boolean inclusive) {
      // getClass() works as a null check, throwing NullPointerException for a null bound before
      // any comparison.
      toElement.getClass();
      ImmutableSortedSet set = (ImmutableSortedSet)this;
      set = set.createSubSet(START_INDEX, set.headIndex(toElement, inclusive));
      return set;
   }

   @Override
   public final Object pollFirst() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object pollLast() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final ImmutableSortedSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
      fromElement.getClass();
      toElement.getClass();
      boolean ordered;
      // Equal bounds pass; only a lower bound ordered after the upper one fails the argument check
      // below.
      if (this.comparator.compare(fromElement, toElement) <= 0) {
         ordered = true;
      } else {
         ordered = false;
      }

      Checks.checkArgument(ordered);
      ImmutableSortedSet set = (ImmutableSortedSet)this;
      // The tail slice comes first, and the head cut then indexes into that already trimmed set,
      // which is why it starts at 0. For elements [1,3,5,7] with 3 inclusive and 6 exclusive, the
      // tail step keeps [3,5,7] and the head step keeps [3,5].
      set = set.createSubSet(set.tailIndex(fromElement, fromInclusive), set.elements.size());
      return set.createSubSet(START_INDEX, set.headIndex(toElement, toInclusive));
   }

   @Override
   public final SortedSet subSet(Object fromElement, Object toElement) {
      // Follows the SortedSet contract: lower bound inclusive, upper bound exclusive.
      return this.subSet(fromElement, true, toElement, false);
   }

   @Override
   public final SortedSet tailSet(Object fromElement) {
      fromElement.getClass();
      ImmutableSortedSet set = (ImmutableSortedSet)this;
      return set.createSubSet(set.tailIndex(fromElement, true), set.elements.size());
   }

   @Override
   public final SortedSet headSet(Object toElement) {
      toElement.getClass();
      ImmutableSortedSet set = (ImmutableSortedSet)this;
      return set.createSubSet(START_INDEX, set.headIndex(toElement, false));
   }

   @Override
   public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
      fromElement.getClass();
      ImmutableSortedSet set = (ImmutableSortedSet)this;
      set = set.createSubSet(set.tailIndex(fromElement, inclusive), set.elements.size());
      return set;
   }
}
