/*
 * Watches content changes on the given Handler and passes the actual work to a single background
 * thread. The pending flag coalesces bursts of notifications.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class VolumeObserver extends ContentObserver {

    public final AtomicReference lastVolume = new AtomicReference(Float.valueOf(-1.0f));

    public final AtomicBoolean pending = new AtomicBoolean(false);

    public final ExecutorService executor;
    public final Handler handler;
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeListener listener;

    public VolumeObserver(Handler handler, Context context, VolumeListener listener) {
        super(handler);
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = handler;
        this.context = context;

        // "audio" is the Context.AUDIO_SERVICE name, so the cast to AudioManager holds.
        Object system = context.getSystemService("audio");
        AudioManager audioManager = (AudioManager) system;
        this.audioManager = audioManager;
        this.listener = listener;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // getAndSet makes the check and the claim one atomic step. Only the first change while
        // pending is false submits a BackgroundTask of kind 21, and later changes are dropped
        // until pending is set back to false.
        if (this.pending.getAndSet(true)) {
            return;
        }

        BackgroundTask task = new BackgroundTask(this, (byte) 21);
        executor.submit(task);
    }
}
