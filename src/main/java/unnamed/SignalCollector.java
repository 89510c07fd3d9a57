/*
 * Handles signals and config updates on a dedicated worker thread. Each callback wraps its event
 * in a SignalTask, kind 9 for signals and 7 for config updates, and posts it to handler. Events
 * therefore run one at a time, in arrival order, on that thread rather than on the caller's.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;

public final class SignalCollector implements ConfigListener, SignalListener {
    public final Handler handler;
    public final SignalSource source;
    public final AdSessionSettings settings;
    public SignalConfig configHandle;
    public ArrayList cache;
    public long lastUpdate;
    public Signal currentSignal;

    public SignalCollector(ThreadHost host, SignalSource source, AdSessionSettings listener) {
        HandlerThread thread = new HandlerThread("signal collector worker thread");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // running.
        thread.start();
        this.source = source;
        this.settings = listener;
        this.handler = new Handler(thread.getLooper());
        this.cache = new ArrayList();
        this.lastUpdate = 0L;
        this.configHandle = new SignalConfig(new ArrayList(), false, 300000L, false, false, new ShortValue((short) 0), 6);
        this.currentSignal = null;
    }

    @Override
    public final void onSignal(Signal signal) {
        var task = new SignalTask(this, signal, (byte) 9);
        this.handler.post(task);
    }

    @Override
    public final void onConfigUpdate(ConfigUpdate update) {
        var task = new SignalTask(this, update, (byte) 7);
        this.handler.post(task);
    }
}
