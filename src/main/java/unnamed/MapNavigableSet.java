/*
 * Exposes the keys of a NavigableMap as a NavigableSet. Each lookup delegates to the matching key
 * method of the map, and each range or descending view wraps the map's own view in a new set that
 * shares the same owner. Because NavigableMap views are backed by their map, changes through any
 * of these sets reach the original map. pollFirst and pollLast remove through an iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class MapNavigableSet extends MapBasedSet implements NavigableSet {

    public final MapOwner owner;

    public MapNavigableSet(MapOwner owner, NavigableMap map) {
        super(owner, map);
        this.owner = owner;
    }

    @Override
    public final NavigableMap backingMap() {
        // The map field from MapBasedSet must be a NavigableMap, as the constructor requires; this
        // cast exposes it with that type.
        return (NavigableMap) (SortedMap) this.map;
    }

    @Override
    public final Object ceiling(Object e) {
        return this.backingMap().ceilingKey(e);
    }

    @Override
    public final Iterator descendingIterator() {
        // Iterates the reversed view, so its first element is this set's greatest key.
        return ((MapKeySet) this.descendingSet()).iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        // The reversed view is itself a MapNavigableSet, so descendingSet twice yields ascending
        // order again.
        NavigableMap descendingMap = this.backingMap().descendingMap();
        return new MapNavigableSet(this.owner, descendingMap);
    }

    @Override
    public final Object floor(Object e) {
        return this.backingMap().floorKey(e);
    }

    @Override
    public final NavigableSet headSet(Object e, boolean inclusive) {
        NavigableMap map = this.backingMap().headMap(e, inclusive);
        return new MapNavigableSet(this.owner, map);
    }

    @Override
    public final Object higher(Object e) {
        return this.backingMap().higherKey(e);
    }

    @Override
    public final Object lower(Object e) {
        return this.backingMap().lowerKey(e);
    }

    @Override
    public final Object pollFirst() {
        // Returns the smallest key and removes it through the iterator; an empty set returns null
        // and removes nothing.
        final KeySetIterator iterator = (KeySetIterator) this.iterator();
        if (iterator.hasNext()) {
            final Object next = iterator.next();
            iterator.remove();
            return next;
        }
        return null;
    }

    @Override
    public final Object pollLast() {
        // Same as pollFirst, but on the reversed iterator, so the largest key is removed.
        final Iterator iterator = this.descendingIterator();
        if (iterator.hasNext()) {
            final Object next = iterator.next();
            iterator.remove();
            return next;
        }
        return null;
    }

    @Override
    public final NavigableSet subSet(Object e, boolean fromInclusive, Object e2, boolean toInclusive) {
        NavigableMap subMap = this.backingMap().subMap(e, fromInclusive, e2, toInclusive);
        return new MapNavigableSet(this.owner, subMap);
    }

    @Override
    public final NavigableSet tailSet(Object e, boolean inclusive) {
        NavigableMap map = this.backingMap().tailMap(e, inclusive);
        return new MapNavigableSet(this.owner, map);
    }

    /**
     * The SortedSet forms follow java.util rules: headSet excludes toElement, subSet is [from,
     * to), and tailSet includes fromElement.
     */
    @Override
    public final SortedSet headSet(Object toElement) {
        return this.headSet(toElement, false);
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return this.subSet(fromElement, true, toElement, false);
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        return this.tailSet(fromElement, true);
    }
}
