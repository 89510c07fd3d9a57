/*
 * Listens for the platform's audio-becoming-noisy broadcast and, for that action only, posts
 * itself to a handler. When run, it calls updatePlayWhenReady with playWhenReady false, but only
 * if the monitor still reports itself registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

public final class NoisyAudioReceiver extends BroadcastReceiver implements Runnable {

    public final Handler handler;
    public final NoisyAudioMonitor state;
    public final PlayerEventBridge host;

    public NoisyAudioReceiver(NoisyAudioMonitor state, Handler handler, PlayerEventBridge host) {
        this.state = state;
        this.handler = handler;
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            // The work is moved onto the handler's thread instead of being done inside onReceive.
            this.handler.post(this);
        }
    }

    @Override
    public final void run() {
        // Checked at run time, so a post that lands after the monitor unregisters does nothing.
        if (this.state.registered) {
            this.host.player.updatePlayWhenReady(-1, 3, false);
        }
    }
}
