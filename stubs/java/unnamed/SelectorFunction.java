// Stand-in for the shrinker's merged function SelectorFunction (not in the first commit), with the kind
// that jp/obnotia/sscore/cache/InMemoryLruCache uses (4): a map entry to its key.
package unnamed;

import java.util.Map;
import java.util.function.Function;

public final class SelectorFunction implements Function {
    public final byte kind;

    public SelectorFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object element) {
        if (this.kind != 4) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        return ((Map.Entry) element).getKey();
    }
}
