/*
 * One immutable node of a player state machine. Each event method returns this, defers to the base
 * PlayerState, or builds a new PlaybackState2 with another state byte, so callers must keep the
 * returned state. The PlayerController owns the media player and a timeout; most transitions
 * cancel that timeout, and some re-arm it at current uptime plus timeoutMs. Events are posted as
 * tasks to two handlers: the controller's event store and the handler holder. The paths that stop
 * playback release the media player and hand over to a VariantHolder2 holding the last position
 * and whether volume was above zero.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Transitions built here: start leads to 2; onReady goes from 2 or 3 to 0 and from 4 to 1; play
 * goes from 0 to 1 and from 3 to 4; pause goes from 1 to 0 and from 4 to 3; onBuffering goes from
 * 1 to 4.
 */
public final class PlaybackState2 extends PlayerState {
    /**
     * Chooses each method's branch and never changes; a transition creates a new instance instead.
     */
    public final byte state;
    public final PlaybackContext context;
    public final PlayerController holder;
    public final VariantHolder handlerHolder;

    public PlaybackState2(PlaybackContext context, PlayerController holder, VariantHolder handlerHolder, byte state) {
        this.state = state;
        this.context = context;
        this.holder = holder;
        this.handlerHolder = handlerHolder;
    }

    @Override
    public final MetadataResult onMetadata(AdMetadata metadata) {
        // onMetadata does not check state. It reads the position before releasing the media
        // player, and the posted task and the returned MetadataResult both carry that value.
        metadata.markHandled();
        int position = currentPosition();
        PlayerController player = this.holder;
        player.cancelTimeout();
        player.mediaPlayer.release();
        VariantHolder batcher = this.handlerHolder;
        ((Handler) batcher.secondary).post(new MetadataEventTask(batcher, position, metadata));
        batcher.postRunnable();
        return new MetadataResult(position);
    }

    @Override
    public final PlayerState start() {
        switch (this.state) {
            default: {
                PlaybackContext context = this.context;
                PlayerController player = this.holder;
                // In any state other than 2, start rewinds to zero, reports event 4 and re-arms
                // the timeout. In state 2 a second start returns this unchanged.
                player.mediaPlayer.seekTo(0L);
                ReportFileStore batcherProvider = player.eventStore;
                ((Handler) batcherProvider.openSessionsDir).post(new PlayerEventTask(batcherProvider, (byte) 4));
                // The old timeout is cancelled before a new Deadline is armed. If timeoutMs is
                // null, no timeout is armed. For example, uptime 10000 and timeoutMs 5000 give a
                // deadline at uptime 15000.
                player.cancelTimeout();
                Long startTime = player.timeoutMs;
                if (startTime != null) {
                    long now = SystemClock.uptimeMillis();
                    long deadline = now + startTime;
                    Deadline timer = new Deadline(deadline);
                    player.timer = timer;
                    player.scheduleTimeout(timer);
                }
                VariantHolder localBatcher = this.handlerHolder;
                return new PlaybackState2(context, player, localBatcher, (byte) 2);
            }
            case 2: {
                return this;
            }
        }
    }

    @Override
    public final PlayerState onReady(long position) {
        switch (this.state) {
            // From state 2, readiness posts a position event with the given position and moves to
            // 0. The player is not told to play here.
            case 2: {
                PlayerController player = this.holder;
                PlaybackContext context = this.context;
                VariantHolder batcher = this.handlerHolder;
                player.cancelTimeout();
                ReportFileStore batcherProvider = player.eventStore;
                ((Handler) batcherProvider.openSessionsDir).post(new PlayerEventTask(batcherProvider, (byte) 5));
                ((Handler) batcher.secondary).post(new PositionEventTask(batcher, position, (byte) 0));
                return new PlaybackState2(context, player, batcher, (byte) 0);
            }
            // Unlike states 2 and 4, state 3 does not cancel the timeout here. It reports the
            // media player's own position, not the argument.
            case 3: {
                PlayerController player = this.holder;
                PlaybackContext context = this.context;
                VariantHolder batcher = this.handlerHolder;
                ReportFileStore batcherProvider = player.eventStore;
                ((Handler) batcherProvider.openSessionsDir).post(new PlayerEventTask(batcherProvider, (byte) 3));
                int roundedPosition = currentPosition();
                ((Handler) batcher.secondary).post(new StateEventTask(batcher, roundedPosition, (byte) 3));
                return new PlaybackState2(context, player, batcher, (byte) 0);
            }
            // Readiness in state 4 turns on play-when-ready and moves to 1, after cancelling the
            // timeout that was armed on the way into 4.
            case 4: {
                PlayerController player = this.holder;
                PlaybackContext context = this.context;
                VariantHolder batcher = this.handlerHolder;
                player.cancelTimeout();
                player.mediaPlayer.setPlayWhenReady(true);
                ReportFileStore batcherProvider = player.eventStore;
                ((Handler) batcherProvider.openSessionsDir).post(new PlayerEventTask(batcherProvider, (byte) 6));
                int roundedPosition = currentPosition();
                ((Handler) batcher.secondary).post(new StateEventTask(batcher, roundedPosition, (byte) 3));
                return new PlaybackState2(context, player, batcher, (byte) 1);
            }
            // In other states the base class handles the event and this state stays unchanged.
            default: {
                super.onReady(position);
                return this;
            }
        }
    }

    @Override
    public final void setAudible(boolean audible) {
        float volume;
        PlayerController player = this.holder;
        // Volume is all or nothing: 1.0 when audible and 0.0 otherwise. interrupt and
        // finishPlayback later read it back as volume above zero.
        if (audible) {
            volume = 1.0f;
        } else {
            volume = 0.0f;
        }
        player.mediaPlayer.setVolume(volume);
    }

    @Override
    public final int currentPosition() {
        PlayerController player = this.holder;
        // The player's long position is cast to int, so values beyond the int range would wrap.
        return (int) player.mediaPlayer.getCurrentPosition();
    }

    @Override
    public final PlayerState onBuffering() {
        switch (this.state) {
            default: {
                super.onBuffering();
                return this;
            }
            // Only state 1 reacts to buffering. It re-arms the timeout and moves to 4; later
            // readiness or a pause leaves 4.
            case 1: {
                PlayerController player = this.holder;
                ReportFileStore batcherProvider = player.eventStore;
                ((Handler) batcherProvider.openSessionsDir).post(new PlayerEventTask(batcherProvider, (byte) 2));
                player.cancelTimeout();
                Long startTime = player.timeoutMs;
                if (startTime != null) {
                    long now = SystemClock.uptimeMillis();
                    long deadline = now + startTime;
                    Deadline timer = new Deadline(deadline);
                    player.timer = timer;
                    player.scheduleTimeout(timer);
                }
                int roundedPosition = currentPosition();
                VariantHolder batcher = this.handlerHolder;
                ((Handler) batcher.secondary).post(new StateEventTask(batcher, roundedPosition, (byte) 1));
                PlaybackContext context = this.context;
                return new PlaybackState2(context, player, batcher, (byte) 4);
            }
        }
    }

    @Override
    public final PlayerState interrupt() {
        switch (this.state) {
            default: {
                super.interrupt();
                return this;
            }
            // Position and volume are read before stop and release, because the next state is
            // built from them. That state is a VariantHolder2 with kind 0, whereas finishPlayback
            // builds kind 1.
            case 1: {
                PlayerController player = this.holder;
                Player2 nativePlayer = player.mediaPlayer;
                int roundedPosition = (int) nativePlayer.getCurrentPosition();
                nativePlayer.stop();
                boolean originalVolume = nativePlayer.volume > 0.0f;
                ReportFileStore batcherProvider = player.eventStore;
                ((Handler) batcherProvider.openSessionsDir).post(new PlayerEventTask(batcherProvider, (byte) 1));
                VariantHolder batcher = this.handlerHolder;
                ((Handler) batcher.secondary).post(new StateEventTask(batcher, roundedPosition, (byte) 0));
                player.cancelTimeout();
                nativePlayer.release();
                batcher.postRunnable();
                PlaybackContext context = this.context;
                VariantHolder2 nextState = new VariantHolder2(context, batcher, roundedPosition, originalVolume, (byte) 0);
                return nextState;
            }
        }
    }

    @Override
    public final PlayerState pause() {
        switch (this.state) {
            default: {
                super.pause();
                return this;
            }
            // States 0 and 3 are the targets pause would lead to, so they return this.
            case 0: {
                return this;
            }
            // Pause from 4 goes to 3, and pause from 1 goes to 0. Both cancel the timeout, turn
            // off play-when-ready and post the same two events.
            case 4: {
                PlayerController player = this.holder;
                PlaybackContext context = this.context;
                VariantHolder batcher = this.handlerHolder;
                player.cancelTimeout();
                player.mediaPlayer.setPlayWhenReady(false);
                ReportFileStore batcherProvider = player.eventStore;
                ((Handler) batcherProvider.openSessionsDir).post(new PlayerEventTask(batcherProvider, (byte) 0));
                int roundedPosition = currentPosition();
                ((Handler) batcher.secondary).post(new StateEventTask(batcher, roundedPosition, (byte) 4));
                return new PlaybackState2(context, player, batcher, (byte) 3);
            }
            case 3: {
                return this;
            }
            case 1: {
                PlayerController player = this.holder;
                PlaybackContext context = this.context;
                VariantHolder batcher = this.handlerHolder;
                player.cancelTimeout();
                player.mediaPlayer.setPlayWhenReady(false);
                ReportFileStore batcherProvider = player.eventStore;
                ((Handler) batcherProvider.openSessionsDir).post(new PlayerEventTask(batcherProvider, (byte) 0));
                int roundedPosition = currentPosition();
                ((Handler) batcher.secondary).post(new StateEventTask(batcher, roundedPosition, (byte) 4));
                return new PlaybackState2(context, player, batcher, (byte) 0);
            }
        }
    }

    @Override
    public final PlayerState refresh() {
        // refresh never changes state in this class.
        return this;
    }

    @Override
    public final PlayerState end() {
        VariantHolder batcher;
        switch (this.state) {
            // Every state ends through finishPlayback; states 1 and 4 first post one more state
            // event of kind 4.
            default: {
                return finishPlayback();
            }
            case 4: {
                batcher = this.handlerHolder;
                int roundedPosition = currentPosition();
                ((Handler) batcher.secondary).post(new StateEventTask(batcher, roundedPosition, (byte) 4));
                return finishPlayback();
            }
            case 1: {
                batcher = this.handlerHolder;
                int roundedPosition = currentPosition();
                ((Handler) batcher.secondary).post(new StateEventTask(batcher, roundedPosition, (byte) 4));
                return finishPlayback();
            }
        }
    }

    @Override
    public final PlayerState play() {
        switch (this.state) {
            default: {
                super.play();
                return this;
            }
            // States 1 and 4 return this. State 3 resumes, re-arms the timeout and goes to 4.
            // State 0 goes to 1 without a timeout and posts player event 6, the same as onReady
            // does from 4.
            case 1: {
                return this;
            }
            case 4: {
                return this;
            }
            case 3: {
                PlayerController player = this.holder;
                player.mediaPlayer.setPlayWhenReady(true);
                player.cancelTimeout();
                Long startTime = player.timeoutMs;
                if (startTime != null) {
                    long now = SystemClock.uptimeMillis();
                    long deadline = now + startTime;
                    Deadline timer = new Deadline(deadline);
                    player.timer = timer;
                    player.scheduleTimeout(timer);
                }
                int roundedPosition = currentPosition();
                VariantHolder batcher = this.handlerHolder;
                ((Handler) batcher.secondary).post(new StateEventTask(batcher, roundedPosition, (byte) 2));
                PlaybackContext context = this.context;
                return new PlaybackState2(context, player, batcher, (byte) 4);
            }
            case 0: {
                PlayerController player = this.holder;
                PlaybackContext context = this.context;
                VariantHolder batcher = this.handlerHolder;
                player.cancelTimeout();
                player.mediaPlayer.setPlayWhenReady(true);
                ReportFileStore batcherProvider = player.eventStore;
                ((Handler) batcherProvider.openSessionsDir).post(new PlayerEventTask(batcherProvider, (byte) 6));
                int roundedPosition = currentPosition();
                ((Handler) batcher.secondary).post(new StateEventTask(batcher, roundedPosition, (byte) 2));
                return new PlaybackState2(context, player, batcher, (byte) 1);
            }
        }
    }

    /**
     * Follows the same stop sequence as interrupt but posts no events of its own, and the next
     * state carries kind 1. end posts any final state event before calling this.
     */
    public final PlayerState finishPlayback() {
        PlayerController player = this.holder;
        Player2 nativePlayer = player.mediaPlayer;
        int roundedPosition = (int) nativePlayer.getCurrentPosition();
        nativePlayer.stop();
        boolean originalVolume = nativePlayer.volume > 0.0f;
        player.cancelTimeout();
        nativePlayer.release();
        VariantHolder batcher = this.handlerHolder;
        batcher.postRunnable();
        PlaybackContext context = this.context;
        VariantHolder2 nextState = new VariantHolder2(context, batcher, roundedPosition, originalVolume, (byte) 1);
        return nextState;
    }
}
