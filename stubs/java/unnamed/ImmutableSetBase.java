// Stand-in type for a collections library that the merged class unnamed/ImmutableSetView names (not in the first commit):
// only the members it uses.
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class ImmutableSetBase extends AbstractSet {
    public final Set set;

    public ImmutableSetBase(Set set) {
        this.set = set;
    }

    @Override
    public Iterator iterator() {
        return Collections.unmodifiableSet(set).iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
