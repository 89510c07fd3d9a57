// Stand-in for the read-only list base of a collections library that the merged class
// unnamed/InterleavedEntryList extends (not in the first commit): a list that refuses changes,
// whose subclasses give get, size and isView (whether it is a view onto another's storage).
package unnamed;

import java.util.AbstractList;

public abstract class ReadOnlyListBase extends AbstractList {
    public abstract boolean isView();
}
