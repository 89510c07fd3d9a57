/*
 * Pairs a result descriptor with a raw HashMap of entries; the references are final, but the map
 * itself stays mutable.
 */
package unnamed;

import java.util.HashMap;

public final class ResultPair {
    public final ResultDescriptor descriptor;
    public final HashMap entries;

    public ResultPair(ResultDescriptor descriptor, HashMap entries) {
        super();
        this.descriptor = descriptor;
        this.entries = entries;
    }
}
