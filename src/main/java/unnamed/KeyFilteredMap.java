/*
 * Map over AbstractKeyMap whose Object-typed lookups answer false, null or the given default for
 * keys that aren't KeyType (or values that aren't ValueType), instead of casting them into the
 * typed superclass methods. buildEntrySet, also reached through build, caches one EntrySetView per
 * root and replaces it whenever the root changes.
 */
package unnamed;

public final class KeyFilteredMap extends AbstractKeyMap {
    public EntrySetView entrySetCache;

    @Override
    public final EntrySet build() {
        return buildEntrySet();
    }

    @Override
    public final boolean containsKey(Object obj) {
        if (!(obj instanceof KeyType)) {
            return false;
        }
        return super.containsKey((KeyType) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (!(obj instanceof ValueType)) {
            return false;
        }
        return super.containsValue((ValueType) obj);
    }

    @Override
    public final EntrySetView buildEntrySet() {
        MapNode root = this.root;
        // The cached view's root is read right away, so entrySetCache has to be assigned before
        // the first call.
        EntrySetView entrySetView = this.entrySetCache;
        // 根节点变化时换新的所有权标记，并生成新的快照
        if (root != entrySetView.root) {
            this.ownership = new KindMarker((byte) 29);
            entrySetView = new EntrySetView(this.root, this.count);
        }
        // Storing the view back makes later calls with the same root return this same object.
        this.entrySetCache = entrySetView;
        return entrySetView;
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof KeyType)) {
            return null;
        }
        return (ValueType) super.get((KeyType) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object defaultValue) {
        if (!(obj instanceof KeyType)) {
            return defaultValue;
        }
        return (ValueType) super.getOrDefault((KeyType) obj, (ValueType) defaultValue);
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof KeyType)) {
            return null;
        }
        return (ValueType) super.remove((KeyType) obj);
    }

    public KeyFilteredMap(EntrySet entrySet) {
        super(entrySet);
    }
}
