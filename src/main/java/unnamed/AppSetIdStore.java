/*
 * Holds a shared app set ID request and a lock-free helper that removes one key from a shared,
 * doubly linked persistent map. removeEntry reads SnapshotRegistry.state and builds a new
 * LinkedMapState without the key, with the key's neighbours relinked to each other. It publishes
 * that state with compare-and-set and starts over when another thread got there first.
 * refreshAppSetId creates the client lazily under lock and starts a new request only when none is
 * usable; an ArrayIndexOutOfBoundsException is logged and kept as a failed result.
 */
package unnamed;

import android.content.Context;

public abstract class AppSetIdStore {

 /**
  * Latest pending request; refreshAppSetId replaces it while holding lock.
  */
 public static PendingResult appSetIdInfo;
 public static IdClientImpl appSetIdClient;
 public static final Object lock = new Object();

 // unlinks the key from the shared linked map state, retrying until the update is applied
 public static void removeEntry(EventConstants key) {
  // Every pass rereads the state, because another thread may publish a new one between the read
  // and compareAndSet.
  do {
   AtomicState stitchRef = SnapshotRegistry.state;
   LinkedMapState previous = (LinkedMapState) stitchRef.getValue();
   PersistentLinkMap map = previous.map;
   LinkEntry path = (LinkEntry) map.get(key);
   // An absent key leaves the shared state untouched.
   if (path == null) {
    return;
   }
   Object current = path.previous;
   Object left = path.next;
   TrieNode itNextCurrentRoot = map.root;
   // A null key hashes to 0, matching the hash the trie lookup needs to find the same entry.
   int identityHash = key != null ? key.hashCode() : 0;
   TrieNode newItNextCurrentRoot = itNextCurrentRoot.remove(identityHash, key, 0);
   // An unchanged root means the trie removed nothing, so the map object is kept.
   if (itNextCurrentRoot != newItNextCurrentRoot) {
    if (newItNextCurrentRoot == null) {
     map = PersistentLinkMap.EMPTY;
    } else {
     map = new PersistentLinkMap(newItNextCurrentRoot, map.size - 1);
    }
   }
   // relink the neighbours of the removed entry
   FlexibleSingleton removed = FlexibleSingleton.mode3;
   if (current != removed) {
    LinkEntry obj2 = (LinkEntry) map.get(current);
    LinkEntry path3 = new LinkEntry(obj2.previous, left);
    PersistentLinkMap map3 = map.put(current, path3);
    map = map3;
   }
   if (left != removed) {
    LinkEntry obj2 = (LinkEntry) map.get(left);
    LinkEntry path3 = new LinkEntry(current, obj2.next);
    PersistentLinkMap map3 = map.put(left, path3);
    map = map3;
   }
   // Removing the head (current is the sentinel) makes its next key the new first; removing the
   // tail makes its previous key the new last.
   Object firstKey = current != removed ? previous.first : left;
   Object lastKey = left != removed ? previous.last : current;
   LinkedMapState neu = new LinkedMapState(firstKey, lastKey, map);
   // compareAndSet fails if a newer state was published after the read, and the loop then retries
   // from that state.
   if (previous == neu || stitchRef.compareAndSet(previous, neu)) {
    return;
   }
  } while (true);
 }

 public static void refreshAppSetId(Context context, boolean forceRefresh) {
  synchronized (lock) {
   if (appSetIdClient == null) {
    appSetIdClient = new IdClientImpl(context);
   }
   PendingResult syncInfoTask = appSetIdInfo;
   // A new request starts when none exists, when the last one finished unsuccessfully, or when
   // forced and the last one finished; a forced call while a request is pending reuses it.
   if (syncInfoTask == null
       || syncInfoTask.isComplete() && !appSetIdInfo.isSuccessful()
       || forceRefresh && appSetIdInfo.isComplete()) {
    try {
     IdClient stfSync = appSetIdClient;
     NullChecks.checkNotNull(stfSync, "the appSetIdClient shouldn't be null");
     appSetIdInfo = stfSync.getAppSetIdInfo();
    } catch (ArrayIndexOutOfBoundsException e) {
     String converted = e.getMessage();
     String messageText = String.valueOf(converted);
     int errorLen = messageText.length();
     // The extra 31 is the length of the message prefix; a null message becomes "null".
     StringBuilder temp = new StringBuilder(errorLen + 31);
     String str = "Failed to get app set ID info: ";
     StringBuilder thread = temp.append(str);
     String message = converted;
     thread.append(message);
     AdapterLog.log(temp.toString());
     // Storing a failed result makes the next call start a fresh request.
     PendingResult failed = PendingResults.forException(e);
     appSetIdInfo = failed;
    }
   }
  }
 }
}
