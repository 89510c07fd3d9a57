/*
 * Sorted-map view over the map held by the parent, using one MapOwner as the mutex for every view
 * it creates. headMap, subMap and tailMap wrap the backing map's own range view in a new
 * SortedMapView with the same mutex, so all derived views share it. The key set is built on first
 * request and then cached.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapView extends MapView implements SortedMap {
   public SortedSet keySetView;
   public final MapOwner mutex;

   public SortedMapView(MapOwner owner, SortedMap map) {
       super(owner, map, (byte)0);
      this.mutex = owner;
   }

   /**
    * Subclasses can override this. getKeySet calls it only while no key set is cached, and keySet
    * returns that cached result.
    */
   public SortedSet createKeySet() {
      return new MapBasedSet(this.mutex, this.getSortedMap());
   }

   @Override
   public final Comparator comparator() {
      return this.getSortedMap().comparator();
   }

   public SortedSet getKeySet() {
      SortedSet keys = this.keySetView;
      if (keys == null) {
         keys = this.createKeySet();
         this.keySetView = keys;
      }

      return keys;
   }

   public SortedMap getSortedMap() {
      // Throws ClassCastException if the parent's backingMap is not a SortedMap.
      return (SortedMap)this.backingMap;
   }

   @Override
   public final Object firstKey() {
      // Throws NoSuchElementException on an empty map, per the SortedMap contract; lastKey behaves
      // the same.
      return this.getSortedMap().firstKey();
   }

   @Override
   public SortedMap headMap(Object toKey) {
      SortedMap map = this.getSortedMap().headMap(toKey);
      return new SortedMapView(this.mutex, map);
   }

   @Override
   public Set keySet() {
      return this.getKeySet();
   }

   @Override
   public final Object lastKey() {
      return this.getSortedMap().lastKey();
   }

   @Override
   public SortedMap subMap(Object fromKey, Object toKey) {
      SortedMap map = this.getSortedMap().subMap(fromKey, toKey);
      return new SortedMapView(this.mutex, map);
   }

   @Override
   public SortedMap tailMap(Object fromKey) {
      SortedMap map = this.getSortedMap().tailMap(fromKey);
      return new SortedMapView(this.mutex, map);
   }
}
