/*
 * One Iterator that serves several sources, chosen by kind. Kinds 0 and 1 walk the list of a
 * MapWithList or MapWithArray. Kinds 3, 4 and any other value walk the entries array of a
 * NodeArrayMap, HashArrayMap or TreeArrayMap. Both groups then continue into the source's overflow
 * map through a lazily made iterator kept in cursor. Kind 2 walks a CharTable and yields runs of
 * equal type, first over code points and then over lead surrogates. position, canRemove and cursor
 * change meaning with the kind, and remove() relies on the state next() leaves.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class TypedEntryIterator implements Iterator {
    /**
     * Must match the runtime class of source, or the casts in every method fail.
     */
    public final byte kind;
    public final Object source;
    /**
     * For map kinds, true only between a next() and the following remove(). For kind 2, true
     * during the code point pass and false during the lead surrogate pass.
     */
    public boolean canRemove;
    /**
     * For map kinds, the index last returned, starting at -1; values past the list or array length
     * mean the entry came from the overflow map. For kind 2, the first code point or char of the
     * next run.
     */
    public int position;
    /**
     * Kind 2 keeps the shared CharRange here. Other kinds keep the overflow map's entry iterator
     * once it is first needed, and null before that.
     */
    public Object cursor;

    /**
     * Returns the last char of the run starting at c whose chars share c's type, never past
     * 0xDBFF. For example, if 0xD800 through 0xD8FF share a type and 0xD900 differs, the result is
     * 0xD8FF.
     */
    public final int findRunEnd(char c) {
        CharTable charTable = (CharTable) this.source;
        // 如果c大于等于0xDBFF（最后一个前导代理项），则返回0xDBFF
        if (c >= 0xDBFF) {
            return 0xDBFF;
        }
        int typeOf = charTable.typeOf(c);
        while (true) {
            c++;
            // 检查是否已越过最后一个前导代理项（0xDBFF）
            if (c > 0xDBFF) {
                break;
            }
            char c2 = c;
            // 遇到类型与起始字符不同的字符时停止
            if (charTable.typeOf(c2) != typeOf) {
                break;
            }
        }
        // c is one past the run here, either the first char of another type or 0xDC00, so step
        // back one.
        return c - 1;
    }

    /**
     * For map kinds, true while an element follows position in the list or array. Otherwise it is
     * true only if the overflow map is non-empty and its iterator has more, and the isEmpty test
     * avoids creating an iterator for an empty map.
     */
    @Override
    public final boolean hasNext() {
        boolean z = true;
        switch (this.kind) {
            case 0: {
                MapWithList mapWithList = (MapWithList) this.source;
                // 检查位置是否超出范围
                int nextPosition = this.position + 1;
                if (nextPosition >= mapWithList.list.size()) {
                    if (mapWithList.map.isEmpty() || !getEntryIterator().hasNext()) {
                        z = false;
                    }
                }
                return z;
            }
            case 1: {
                MapWithArray mapWithArray = (MapWithArray) this.source;
                int nextPosition = this.position + 1;
                if (nextPosition >= mapWithArray.list.size()) {
                    if (mapWithArray.map.isEmpty() || !getEntryIterator().hasNext()) {
                        z = false;
                    }
                }
                return z;
            }
            // In the code point pass this is always true, because the switch at 0x110000 happens
            // inside next().
            case 2:
                // 前导代理项区段遍历完毕时返回false
                return !this.canRemove && this.position >= 0xDC00 ? false : z;
            case 3: {
                NodeArrayMap nodeArrayMap = (NodeArrayMap) this.source;
                int nextPosition = this.position + 1;
                if (nextPosition >= nodeArrayMap.size) {
                    if (nodeArrayMap.map.isEmpty() || !getSubIterator().hasNext()) {
                        z = false;
                    }
                }
                return z;
            }
            case 4: {
                HashArrayMap hashArrayMap = (HashArrayMap) this.source;
                int nextPosition = this.position + 1;
                if (nextPosition >= hashArrayMap.size) {
                    if (hashArrayMap.map.isEmpty() || !getSubIterator().hasNext()) {
                        z = false;
                    }
                }
                return z;
            }
            default: {
                TreeArrayMap treeArrayMap = (TreeArrayMap) this.source;
                int nextPosition = this.position + 1;
                if (nextPosition >= treeArrayMap.size) {
                    if (treeArrayMap.map.isEmpty() || !getSubIterator().hasNext()) {
                        z = false;
                    }
                }
                return z;
            }
        }
    }

    /**
     * Map kinds allow a remove() again, advance position, and read the list or array at that
     * index, or take the next overflow entry once past its length.
     */
    @Override // java.util.Iterator
    public final Object next() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0: {
                MapWithList mapWithList = (MapWithList) obj;
                this.canRemove = true;
                // 获取nextPosition
                int nextPosition = ++this.position;
                return nextPosition < mapWithList.list.size() ? (Map.Entry) mapWithList.list.get(this.position) : (Map.Entry) getEntryIterator().next();
            }
            case 1: {
                MapWithArray mapWithArray = (MapWithArray) obj;
                this.canRemove = true;
                int nextPosition = ++this.position;
                return nextPosition < mapWithArray.list.size() ? (Map.Entry) mapWithArray.list.get(this.position) : (Map.Entry) getEntryIterator().next();
            }
            case 2: {
                CharTable charTable = (CharTable) obj;
                CharRange charRange;
                // Each call overwrites and returns the same CharRange, so a caller must copy
                // start, end and value before calling next() again.
                if (hasNext()) {
                    int start = this.position;
                    // 码点遍历完后转入前导代理项区段（0xD800起）
                    if (start >= 0x110000) {
                        // Clearing canRemove is what switches both the run search below and
                        // hasNext() to the surrogate rules.
                        this.canRemove = false;
                        start = 0xD800;
                        this.position = 0xD800;
                    }
                    int value;
                    int end;
                    // canRemove为true时按码点查找同值区间的结束位置，否则按前导代理项比较相邻字符的类型
                    if (this.canRemove) {
                        value = charTable.typeOfCodePoint(start);
                        int nextStart;
                        int nextValue;
                        // Each rangeEnd result ends one stretch, and the loop keeps joining the
                        // next stretch while the code point after the current end has the same
                        // type, stopping at 0x10FFFF.
                        for (end = charTable.rangeEnd(this.position, value); end < 0x10FFFF; end = charTable.rangeEnd(nextStart, nextValue)) {
                            nextStart = end + 1;
                            nextValue = charTable.typeOfCodePoint(nextStart);
                            if (nextValue != value) {
                                break;
                            }
                        }
                    } else {
                        value = charTable.typeOf((char) start);
                        char c;
                        // The same joining loop for the surrogate pass, built on findRunEnd and
                        // capped at 0xDBFF.
                        for (end = findRunEnd((char) this.position); end < 0xDBFF; end = findRunEnd(c)) {
                            c = (char) (end + 1);
                            if (charTable.typeOf(c) != value) {
                                break;
                            }
                        }
                    }
                    charRange = (CharRange) this.cursor;
                    charRange.start = this.position;
                    charRange.end = end;
                    charRange.value = value;
                    // 如果canRemove为假，那么negated将被设置为真。
                    charRange.negated = !this.canRemove;
                    // After a run ending at 0x10FFFF this becomes 0x110000, which triggers the
                    // switch to surrogates. After a run ending at 0xDBFF it becomes 0xDC00, which
                    // ends the walk.
                    this.position = end + 1;
                } else {
                    // With nothing left, Preconditions.fail() is called, and null is returned if
                    // it returns.
                    Preconditions.fail();
                    charRange = null;
                }
                return charRange;
            }
            case 3: {
                NodeArrayMap nodeArrayMap = (NodeArrayMap) obj;
                this.canRemove = true;
                int i = this.position + 1;
                this.position = i;
                // 获取下一个NodeEntry
                return i < nodeArrayMap.size ? (NodeEntry) nodeArrayMap.entries[i] : (Map.Entry) getSubIterator().next();
            }
            case 4: {
                HashArrayMap hashArrayMap = (HashArrayMap) obj;
                this.canRemove = true;
                int i2 = this.position + 1;
                this.position = i2;
                return i2 < hashArrayMap.size ? (ArrayBackedEntry) hashArrayMap.entries[i2] : (Map.Entry) getSubIterator().next();
            }
            default: {
                TreeArrayMap treeArrayMap = (TreeArrayMap) obj;
                this.canRemove = true;
                int i3 = this.position + 1;
                this.position = i3;
                return i3 < treeArrayMap.size ? (TreeEntry) treeArrayMap.entries[i3] : (Map.Entry) getSubIterator().next();
            }
        }
    }

    /**
     * Map kinds allow one removal per next(). A repeated call, or one made before next(), only
     * logs a warning.
     */
    @Override
    public final void remove() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0: {
                // 根据position判断删除list的数据，并减小position
                MapWithList mapWithList = (MapWithList) obj;
                if (this.canRemove) {
                    this.canRemove = false;
                    mapWithList.prepare();
                    if (this.position < mapWithList.list.size()) {
                        // The list shifts down after removal, so position steps back. For example,
                        // with [a, b, c] and b just returned at 1, removeAt(1) leaves [a, c] with
                        // position 0, and the next next() returns c.
                        mapWithList.removeAt(this.position--);
                        return;
                    } else {
                        // Past the list the entry came from the overflow iterator, so that
                        // iterator removes it.
                        getEntryIterator().remove();
                        return;
                    }
                }
                Log2.warn("remove() was called before next()");
                return;
            }
            case 1: {
                MapWithArray mapWithArray = (MapWithArray) obj;
                if (this.canRemove) {
                    this.canRemove = false;
                    mapWithArray.prepare();
                    if (this.position < mapWithArray.list.size()) {
                        mapWithArray.removeAt(this.position--);
                        return;
                    } else {
                        getEntryIterator().remove();
                        return;
                    }
                }
                Log2.warn("remove() was called before next()");
                return;
            }
            case 2:
                throw new UnsupportedOperationException();
            case 3: {
                NodeArrayMap nodeArrayMap = (NodeArrayMap) obj;
                if (this.canRemove) {
                    this.canRemove = false;
                    nodeArrayMap.prepare();
                    int i = this.position;
                    if (i < nodeArrayMap.size) {
                        this.position = i - 1;
                        // 移除对应index的NodeEntry
                        nodeArrayMap.removeAt(i);
                        return;
                    } else {
                        getSubIterator().remove();
                        return;
                    }
                }
                Log2.warn("remove() was called before next()");
                return;
            }
            case 4: {
                HashArrayMap hashArrayMap = (HashArrayMap) obj;
                if (this.canRemove) {
                    this.canRemove = false;
                    hashArrayMap.prepare();
                    int i2 = this.position;
                    if (i2 < hashArrayMap.size) {
                        this.position = i2 - 1;
                        hashArrayMap.prepare();
                        Object[] objArr = hashArrayMap.entries;
                        Object removedValue = ((ArrayBackedEntry) objArr[i2]).value;
                        // 后续元素左移，覆盖被删除的项
                        System.arraycopy(objArr, i2 + 1, objArr, i2, hashArrayMap.size - i2 - 1);
                        // Example: [A, B, C] of size 3 with B removed become [A, C, C] of size 2,
                        // leaving index 2 to refill.
                        hashArrayMap.size--;
                        if (!hashArrayMap.map.isEmpty()) {
                            Iterator it = hashArrayMap.backingMap().entrySet().iterator();
                            // 将溢出map的第一个数据转移到array里
                            Object[] objArr2 = hashArrayMap.entries;
                            int i3 = hashArrayMap.size;
                            Map.Entry entry = (Map.Entry) it.next();
                            // Only an overflow entry with a null key moves into the array, wrapped
                            // with just its value. It is then removed from the map so it lives in
                            // one place only. Any other key is reported and left in the map.
                            if (entry.getKey() == null) {
                                objArr2[i3] = new ArrayBackedEntry(hashArrayMap, entry.getValue());
                                hashArrayMap.size++;
                                it.remove();
                                return;
                            }
                            Log3.reportInconsistency();
                            return;
                        }
                        return;
                    }
                    getSubIterator().remove();
                    return;
                }
                Log2.warn("remove() was called before next()");
                return;
            }
            default: {
                if (this.canRemove) {
                    this.canRemove = false;
                    TreeArrayMap treeArrayMap = (TreeArrayMap) obj;
                    treeArrayMap.prepare();
                    int i4 = this.position;
                    if (i4 < treeArrayMap.size) {
                        this.position = i4 - 1;
                        treeArrayMap.removeAt(i4);
                        return;
                    } else {
                        getSubIterator().remove();
                        return;
                    }
                }
                Log2.warn("remove() was called before next()");
                return;
            }
        }
    }

    /**
     * Creates the MapWithList (kind 0) or MapWithArray map's entry iterator on first use and
     * caches it in cursor, so hasNext(), next() and remove() share one iterator position.
     */
    public final Iterator getEntryIterator() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                Iterator it = (Iterator) this.cursor;
                if (it == null) {
                    it = ((MapWithList) obj).map.entrySet().iterator();
                    this.cursor = it;
                }
                return it;
            default:
                Iterator it2 = (Iterator) this.cursor;
                if (it2 == null) {
                    it2 = ((MapWithArray) obj).map.entrySet().iterator();
                    this.cursor = (Object) it2;
                }
                return it2;
        }
    }

    /**
     * The same lazy, cached iterator for NodeArrayMap (kind 3), HashArrayMap (kind 4) or
     * TreeArrayMap (any other kind).
     */
    public final Iterator getSubIterator() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 3:
                Iterator it = (Iterator) this.cursor;
                if (it == null) {
                    it = ((NodeArrayMap) obj).map.entrySet().iterator();
                    this.cursor = it;
                }
                return it;

            case 4:
                Iterator it2 = (Iterator) this.cursor;
                if (it2 == null) {
                    it2 = ((HashArrayMap) obj).map.entrySet().iterator();
                    this.cursor = (Object) it2;
                }
                return it2;

            default:
                Iterator it3 = (Iterator) this.cursor;
                if (it3 == null) {
                    it3 = ((TreeArrayMap) obj).map.entrySet().iterator();
                    this.cursor = (Object) it3;
                }
                return it3;
        }
    }

    /**
     * Starts the CharTable walk at code point 0 in the code point pass, with the reusable
     * CharRange in cursor.
     */
    public TypedEntryIterator(CharTable charTable) {
        this.kind = (byte) 2;
        this.source = (Object) charTable;
        this.cursor = (Object) new CharRange();
        this.canRemove = true;
        this.position = 0;
    }

    /**
     * position -1 makes the first next() read entries[0], and cursor stays null until the overflow
     * map is needed.
     */
    public TypedEntryIterator(HashArrayMap hashArrayMap) {
        this.kind = (byte) 4;
        Objects.requireNonNull(hashArrayMap);
        this.source = (Object) hashArrayMap;
        this.position = -1;
    }

    public TypedEntryIterator(TreeArrayMap treeArrayMap) {
        this.kind = (byte) 5;
        Objects.requireNonNull(treeArrayMap);
        this.source = (Object) treeArrayMap;
        this.position = -1;
    }

    /**
     * The caller picks kind, and abstractMap's class has to match it, for example MapWithList for
     * 0.
     */
    public TypedEntryIterator(AbstractMap abstractMap, byte b) {
        this.kind = b;
        this.source = (Object) abstractMap;
        this.position = -1;
    }
}
