/*
 * Wraps Android audio focus for video playback. requestAudioFocus builds a transient-gain focus
 * request for movie audio with media usage and submits it. The system later reports changes
 * through handleFocusChange, which maps four known focus-change codes onto the one
 * AudioFocusListener given at construction. The current request is kept in focusRequest so that
 * abandonAudioFocus can hand the same object back to the system. Calling abandonAudioFocus before
 * any request only clears the field.
 */
package jp.obnotia.sscore.video.base;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import jp.obnotia.sscore.logger.SSCoreLogger;

/**
 * 音声フォーカスを管理するクラス
 */
public final class AudioFocusManager {

    // 音声フォーカス変更リスナー
    public interface AudioFocusListener {
        /** 音声フォーカスを獲得したときのコールバック */
        void onGain();

        /** 音声フォーカスを失ったときのコールバック */
        void onLoss();

        /** 一時的に音声フォーカスを失ったときのコールバック */
        void onLossTransient();

        /** 音量を下げて再生を続けられる状態で一時的に音声フォーカスを失ったときのコールバック */
        void onLossTransientCanDuck();
    }
    public final AudioFocusListener listener;

    public final AudioManager audioManager;
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener;
    /**
     * Null until requestAudioFocus runs, replaced by every request and reset to null by
     * abandonAudioFocus; abandoning must pass the same object that was requested.
     */
    public AudioFocusRequest focusRequest;

    /**
     * Constructor
     *
     * @param context コンテキスト
     * @param listener 音声フォーカス変更リスナー
     */
    public AudioFocusManager(Context context, AudioFocusListener listener) {
        this.listener = listener;

        Object service = context.getSystemService(Context.AUDIO_SERVICE);
        // The cast relies on AUDIO_SERVICE being the platform key that yields an AudioManager.
        this.audioManager = (AudioManager) service;
        this.focusChangeListener = focusChange -> handleFocusChange(focusChange);
    }

    /**
     * Focus change handler (converts system callback to listener callbacks)
     */
    public final void handleFocusChange(int focusChange) {
        SSCoreLogger.DEVELOPMENT.debug("Audio focus changed: " + focusChange);
        // Codes outside the four cases, such as AUDIOFOCUS_GAIN_TRANSIENT, leave the switch after
        // the first log line, so the listener hears nothing for them.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                SSCoreLogger.DEVELOPMENT.debug("Audio focus gained");
                this.listener.onGain();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                SSCoreLogger.DEVELOPMENT.debug("Audio focus lost");
                this.listener.onLoss();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                SSCoreLogger.DEVELOPMENT.debug("Audio focus lost transient");
                this.listener.onLossTransient();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                SSCoreLogger.DEVELOPMENT.debug("Audio focus can duck");
                this.listener.onLossTransientCanDuck();
                break;
        }
    }

    /**
     * 音声フォーカスを解放する
     */
    public void abandonAudioFocus() {
        SSCoreLogger.DEVELOPMENT.debug("Abandoning audio focus");
        // The check lets abandon run before any request, or twice, without calling the system;
        // clearing the field afterwards makes a repeat call only log.
        if (this.focusRequest != null) {
            this.audioManager.abandonAudioFocusRequest(this.focusRequest);
        }
        this.focusRequest = null;
    }

    /**
     * 音声フォーカスを取得する
     *
     * @return フォーカス取得成功したらtrue、失敗したらfalse
     */
    public boolean requestAudioFocus() {
        SSCoreLogger.DEVELOPMENT.debug("Requesting audio focus");
        // Each call builds a fresh request and stores it over the previous one. Accepting delayed
        // gain lets the system answer DELAYED and grant later, and willPauseWhenDucked makes the
        // system send LOSS_TRANSIENT_CAN_DUCK to the listener instead of lowering the volume
        // itself.
        this.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build())
                .setAcceptsDelayedFocusGain(true)
                .setWillPauseWhenDucked(true)
                .setOnAudioFocusChangeListener(focusChange -> handleFocusChange(focusChange))
                .build();
        if (this.focusRequest != null) {
            int result = this.audioManager.requestAudioFocus(this.focusRequest);
            // GRANTED and DELAYED both return true; after DELAYED the real gain arrives later as
            // AUDIOFOCUS_GAIN through handleFocusChange, so true means granted or pending, not
            // that playback may start now.
            switch (result) {
                case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                    SSCoreLogger.DEFAULT.warn("Audio focus request failed");
                    break;
                case AudioManager.AUDIOFOCUS_REQUEST_GRANTED:
                    SSCoreLogger.DEVELOPMENT.debug("Audio focus request granted");
                    return true;
                case AudioManager.AUDIOFOCUS_REQUEST_DELAYED:
                    SSCoreLogger.DEVELOPMENT.debug("Audio focus request delayed");
                    return true;
                default:
                    SSCoreLogger.DEFAULT.warn("Unknown audio focus request result: " + result);
                    break;
            }
        }
        // Reached on FAILED, on an unknown result code, or if no request object exists.
        return false;
    }
}
