/*
 * Collects elements in the inherited array and builds a sorted, duplicate-free set ordered by
 * ValueOrdering. build sorts the filled prefix in place, moves unique values to the front, nulls
 * the tail and may shrink the array. It then records the unique count as size and sets forceCopy
 * after handing the array to the result.
 */
package unnamed;

import java.util.Arrays;

public final class SortedSetBuilder extends SetBuilder {
  @Override
  public final CollectionBuilder addItem(Object element) {
    super.add(element);
    return this;
  }

  @Override
  public final SetBuilder add(Object element) {
    super.add(element);
    return this;
  }

  public final SortedArraySet build() {
    Object[] contents = this.contents;
    ValueOrdering valueComparator = ValueOrdering.INSTANCE;
    int actualCount = this.size;
    SortedArraySet result;
    // An empty builder yields the empty set for this comparator.
    if (actualCount == 0) {
      result = ImmutableSortedSetBase.emptyWithComparator(valueComparator);
    } else {
      DoubleStepIterator.checkElements(actualCount, contents);

      Arrays.sort(contents, 0, actualCount, valueComparator);
      // drop duplicates from the sorted range
      int uniques = 1;
      // Example: sorted [1, 1, 2, 3, 3] keeps 1, then writes 2 and 3 into slots 1 and 2, giving
      // uniques = 3 and [1, 2, 3, null, null] after the fill.
      for (int i = 1; i < actualCount; i++) {
        Object currenValue = contents[i];
        Object pivotValue = contents[uniques - 1];
        if (valueComparator.compare(currenValue, pivotValue) != 0) {
          contents[uniques++] = currenValue;
        }
      }

      Arrays.fill(contents, uniques, actualCount, null);
      // The array shrinks only when under half its slots are used: 3 uniques in 8 slots copy to 3,
      // while 5 in 8 keep all 8.
      contents = (uniques < (contents.length / 2)) ? Arrays.copyOf(contents, uniques) : contents;
      result =
          new SortedArraySet(
              PeriodList.ofArray(uniques, contents),
              valueComparator);
    }
    // Duplicates removed by build also reduce the builder's size.
    this.size = result.elements.size();
    forceCopy = true;
    return result;

  }

  public SortedSetBuilder(
      int initialCapacity) {
    super(initialCapacity);
  }

  @Override
  public final EventNameMap createSet() {
    throw null;
  }
}
