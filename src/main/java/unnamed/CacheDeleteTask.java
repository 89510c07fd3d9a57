/*
 * Runs one of three steps for a cache file loader, picked by the mode byte: start, deliver or
 * delete. Each step reads or swaps the loader's pending callback list under the loader's lock and
 * then calls the callbacks after releasing it, so no callback runs while the lock is held.
 * Starting posts a delivery task to the loader's handler when callbacks are waiting.
 */
package unnamed;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;

public final class CacheDeleteTask implements Runnable {
    public final byte mode;
    public final CacheFileLoader owner;

    public CacheDeleteTask(CacheFileLoader loader, byte b) {
        this.mode = b;
        this.owner = loader;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                boolean isEmpty;
                CacheFileLoader loader = this.owner;
                // Samples whether callbacks are waiting and marks the loader started within one
                // locked section.
                synchronized (loader.lock) {
                    isEmpty = loader.pendingCallbacks.isEmpty();
                    CacheFileLoader current = this.owner;
                    current.started = true;
                    loader = current;
                }
                // With no waiting callbacks nothing is posted. Otherwise delivery happens later on
                // the handler's thread.
                if (!isEmpty) {
                    loader.handler.post(new CacheDeleteTask(loader, (byte) 1));
                    return;
                }
                return;

            case 1:
                ArrayList callbacks;
                boolean deleted;
                synchronized (this.owner.lock) {
                    callbacks = this.owner.pendingCallbacks;
                    deleted = this.owner.deleted;
                    // An empty list returns early and is not replaced.
                    if (callbacks.isEmpty()) {
                        return;
                    }
                    // Replacing the list gives this batch to this task alone, and callbacks added
                    // later go to the fresh list.
                    this.owner.pendingCallbacks = new ArrayList();
                }
                // A loader already marked deleted fails every callback in the batch instead of
                // handing out a path.
                if (deleted) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((CacheLoadCallback) callbacks.get(i)).onError(new AdMetadata(CacheErrorCode.LOCAL_CACHE_FILE_REQUEST_TO_LOAD_ALL_DATA_ALREADY_DELETED, null, null, (byte) 14));
                    }
                    return;
                }
                TypedHolder2 typedHolder2 = this.owner.fileRef;
                // The path is the stored file name resolved against the cache's directory, so
                // directory d and name n give the absolute form of d/n.
                String absolutePath = new File((File) ((FontMemoryCache) typedHolder2.first).directory, (String) typedHolder2.second).getAbsolutePath();
                int size2 = callbacks.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    ((CacheLoadCallback) callbacks.get(i2)).onLoaded(absolutePath);
                }
                return;

            // Any mode other than 0 or 1 deletes. The listener is told first, then the file is
            // removed, then the detached callbacks fail with a deleted-first error.
            default:
                ArrayList removed;
                CacheDeleteListener listener;
                synchronized (this.owner.lock) {
                    removed = this.owner.pendingCallbacks;
                    this.owner.pendingCallbacks = new ArrayList();
                    Reference reference = this.owner.listenerRef;
                    // The listener is held through a Reference that may already be cleared, in
                    // which case no delete notice is sent.
                    listener = reference != null ? (CacheDeleteListener) reference.get() : null;
                }
                if (listener != null) {
                    listener.onDelete();
                }
                TypedHolder2 holder = this.owner.fileRef;
                ((FontMemoryCache) holder.first).deleteFile((String) holder.second);
                int size3 = removed.size();
                for (int i3 = 0; i3 < size3; i3++) {
                    ((CacheLoadCallback) removed.get(i3)).onError(new AdMetadata(CacheErrorCode.LOCAL_CACHE_FILE_REQUEST_TO_LOAD_ALL_DATA_DELETED_FIRST, null, null, (byte) 14));
                }
                return;
        }
    }
}
