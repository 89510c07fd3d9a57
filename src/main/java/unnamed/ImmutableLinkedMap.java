/*
 * A LinkedHashMap that keeps insertion order, rejects null keys and values, and refuses changes
 * once its mutable flag is cleared, as on the shared EMPTY instance. Every mutator calls
 * checkMutable first. equals and hashCode compare byte-array values by content rather than
 * identity, so two maps holding equal arrays match. copy gives a fresh mutable map from any
 * instance, frozen or not.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap extends LinkedHashMap {
    public static final ImmutableLinkedMap EMPTY = new ImmutableLinkedMap();
    /**
     * The no-arg constructor sets this to true, but the Map-copying constructor leaves it false,
     * so callers of that constructor must set it themselves, as copy does.
     */
    public boolean mutable;

    static {
        EMPTY.mutable = false;
    }

    public ImmutableLinkedMap() {
        this.mutable = true;
    }

    /**
     * Byte arrays are hashed over their whole content so equal arrays hash alike, matching equals.
     * Enum values go to Log2.unsupported and yield 0, and anything else uses its own hashCode.
     */
    public static int hashOf(Object value) {
        if (!(value instanceof byte[])) {
            if (value instanceof EnumValue) {
                Log2.unsupported();
                return 0;
            }
            return value.hashCode();
        }
        byte[] bytes = (byte[]) value;
        int hash = ByteArrayUtil.hashBytes(bytes.length, bytes, 0, bytes.length);
        // a zero hash is replaced by 1
        if (hash == 0) {
            hash = 1;
        }
        return hash;
    }

    /**
     * An empty source yields a plain new map rather than a copy, so copying EMPTY gives a mutable
     * empty map.
     */
    public final ImmutableLinkedMap copy() {
        if (isEmpty()) {
            return new ImmutableLinkedMap();
        }
        ImmutableLinkedMap copy = new ImmutableLinkedMap(this);
        copy.mutable = true;
        return copy;
    }

    public final void checkMutable() {
        if (this.mutable) {
            return;
        }
        Log2.unsupported();
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // When there are no entries, this returns the shared immutable empty set.
        return isEmpty() ? Collections.EMPTY_SET : super.entrySet();
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Map)) {
            return false;
        }
        Map map = (Map) other;
        if (this == map) {
            return true;
        }
        if (size() != map.size()) {
            return false;
        }
        Iterator iterator = entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry e = (Map.Entry) iterator.next();
            if (!map.containsKey(e.getKey())) {
                return false;
            }
            Object o1 = e.getValue();
            Object o2 = map.get(e.getKey());
            // A pair of arrays is compared with Arrays.equals. Mixed or non-array pairs use equals
            // on this map's value, which put keeps non-null.
            if (!(o1 instanceof byte[]) || !(o2 instanceof byte[])) {
                if (!o1.equals(o2)) {
                    return false;
                }
            } else if (!Arrays.equals((byte[]) o1, (byte[]) o2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            // Sums key hash XOR value hash over the entries, so the result does not depend on
            // iteration order; for example, entries with hashes (3,5) and (1,1) give 6 + 0 = 6.
            hash += hashOf(entry.getKey()) ^ hashOf(entry.getValue());
        }
        return hash;
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        // Null keys or values throw NullPointerException, after the mutability check.
        if (key == null) {
            throw null;
        }
        if (value == null) {
            throw null;
        }
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        // Every entry is checked before any is inserted, so a null anywhere leaves the map
        // unchanged.
        for (Object key : map.keySet()) {
            if (key == null) {
                throw null;
            }
            if (map.get(key) == null) {
                throw null;
            }
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    public ImmutableLinkedMap(Map map) {
        super(map);
    }
}
