/*
 * Memoizes a delegate matcher's results per thread. The three match entry points all go through
 * evaluate, and a subclass can answer through evaluateCached. evaluateCached looks results up in a
 * thread-local map keyed first by keyA and then by keyC. reset drops the calling thread's map and
 * then resets the delegate.
 */
package unnamed;

import java.util.Map;

public abstract class CachingMatcher extends MatcherBase {
    public final MatcherBase delegate;
    public final ThreadLocal cache;
    /**
     * Copied from the delegate once, at construction; isEnabled reports this copy.
     */
    public boolean enabled;

    public CachingMatcher(MatcherBase delegate) {
        this.cache = ThreadLocal.withInitial(new IndexedSupplier((byte) 7));
        this.delegate = delegate;
        this.enabled = delegate.isEnabled();
    }

    @Override
    public final boolean matchNodes(NodeA a, NodeA b) {
        return evaluate(a, b, null);
    }

    @Override
    public final boolean matchBranch(NodeA a, NodeB b) {
        return evaluate(a, b, null);
    }

    @Override
    public final boolean matchInContext(NodeA keyA, NodeC keyC, NodeA potentialValue) {
        return evaluate(keyA, keyC, potentialValue);
    }

    @Override
    public void reset() {
        cache.remove();
        delegate.reset();
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    public abstract boolean evaluate(NodeA keyA, NodeC keyC, NodeA potentialValue);

    /**
     * potentialValue is not part of the key, so the first result computed for a keyA/keyC pair is
     * returned again for any later potentialValue.
     */
    public final boolean evaluateCached(NodeA keyA, NodeC keyC, NodeA potentialValue) {
        Map resultsForA =
                (Map) ((Map) cache
                        .get())
                        .computeIfAbsent(
                                keyA,
                                new IndexedFunction((byte) 10));

        Boolean result = (Boolean) resultsForA.get(keyC);
        if (result == null) {
            result = delegate.compute(keyA, keyC, potentialValue);
            resultsForA.put(keyC, result);
        }
        return result;
    }
}
