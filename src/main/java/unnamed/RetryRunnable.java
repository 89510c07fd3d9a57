/*
 * A Runnable that carries up to three objects and a count, and branches on a type byte set by its
 * constructor. Type 0 passes a fragment, two strings and the count to
 * DetailFragment.insertWikiCell. Type 1 makes one upload attempt for a TransportTarget inside the
 * uploader's EventDatabase critical sections, then runs a completion callback on every exit.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vallaza.ARYamaNavi.DetailFragment;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class RetryRunnable implements Runnable {
    public final byte type;

    public final Object third;
    public final int retryCount;
    public final Object second;
    public final Object first;

    public RetryRunnable(DetailFragment detailFragment, String str, String str2, int i) {
        this.type = (byte) 0;
        this.second = detailFragment;
        this.first = str;
        this.third = str2;
        this.retryCount = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.type;
        Object thirdValue = this.third;
        int count = this.retryCount;
        Object firstValue = this.first;
        Object secondValue = this.second;
        switch (kind) {
            case 0:
                DetailFragment.insertWikiCell((DetailFragment) secondValue, (String) firstValue, (String) thirdValue, count);
                return;
            default:
                EventUploader uploader = (EventUploader) secondValue;
                TransportTarget target = (TransportTarget) firstValue;
                Runnable runnable = (Runnable) thirdValue;
                EventDatabase guard = (EventDatabase) uploader.guard;
                try {
                    EventDatabase store = (EventDatabase) uploader.store;
                    Objects.requireNonNull(store);
                    // A store task runs first inside the guard. A SynchronizationException thrown
                    // anywhere in this try block reschedules the target with count + 1 and false,
                    // so attempt 2 becomes 3.
                    guard.runCriticalSection(new StoreTask(store, (byte) 1));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) uploader.context).getSystemService("connectivity")).getActiveNetworkInfo();
                    // With no active network, or one that is not connected, no upload is
                    // attempted. An UploadStateTask with the same count runs in the guard instead.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        guard.runCriticalSection(new UploadStateTask(count, uploader, target));
                    } else {
                        uploader.upload(target, count);
                    }
                    return;
                } catch (SynchronizationException e) {
                    ((RetryScheduler) uploader.scheduler).schedule(target, count + 1, false);
                    return;
                } finally {
                    // Runs on each exit from the try, including after rescheduling.
                    runnable.run();
                }
        }
    }

    public RetryRunnable(EventUploader uploader, TransportTarget target, int i, Runnable runnable) {
        this.type = (byte) 1;
        this.second = uploader;
        this.first = target;
        this.retryCount = i;
        this.third = runnable;
    }
}
