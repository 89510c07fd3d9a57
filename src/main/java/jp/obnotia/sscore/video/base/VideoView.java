/*
 * A FrameLayout that plays one video at a time by hosting a TextureView and driving a MediaPlayer
 * through PlayerState, with state and targetState moved together by each control call. load()
 * records the Uri and either builds the player at once or sets pendingLoad so that
 * onSurfaceTextureAvailable builds it later. prepareMediaPlayer wires the callbacks and starts
 * prepareAsync; its onPrepared moves the state to PREPARED, applies any pending seek and notifies
 * the Listener. play, pause, seekTo, seekToEnd and release request or abandon audio focus and
 * start or stop a main-looper Runnable that reports progress every 100 ms while PLAYING. onMeasure
 * fits the view to the video's aspect ratio once the size is known, and a destroyed surface
 * releases the player.
 */
package jp.obnotia.sscore.video.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import jp.obnotia.sscore.logger.SSCoreLogger;

/**
 * 動画プレイヤーコアコンポーネント
 *
 * MediaPlayer APIの薄いラッパーとして実装
 */
public final class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    // ============================================================================================
    // 固定値
    // ============================================================================================
    private static final int PROGRESS_UPDATE_INTERVAL_MS = 100;  // 進捗更新間隔（ミリ秒）
    /**
     * Used by isPlaybackEnded: with a duration of 60000 ms, a position of 59200 counts as ended
     * because 59200 >= 60000 - 1000.
     */
    private static final int COMPLETION_THRESHOLD_MS = 1000;     // 完了判定の許容範囲（ミリ秒）

    // ============================================================================================
    // インナーインターフェース
    // ============================================================================================
    public interface Listener {
        /**
         * Receives the duration in milliseconds as read from the MediaPlayer right after
         * preparation completes.
         */
        void onPrepared(int duration);
        void onBuffering(int percent);
        /**
         * Called by progressRunnable while playing, and once by seekToEnd with the duration passed
         * as both arguments.
         */
        void onProgress(int currentPosition, int duration);
        void onCompleted();
        void onError(SSCorePlayerError error);
    }

    // ============================================================================================
    // companion object / static
    // ============================================================================================
    public static final Companion Companion = new Companion();

    // ============================================================================================
    // フィールド
    // ============================================================================================

    // Player状態
    public PlayerState state = PlayerState.IDLE;

    // Player
    public MediaPlayer mediaPlayer;
    /**
     * Created in the constructor and the only child view; its surface callbacks are routed to this
     * class, which uses them to start or drop the player.
     */
    public final TextureView textureView;

    // audio focus
    public final AudioFocusManager audioFocusManager;

    // listener
    public Listener listener;

    // 定期更新用
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself only while state is PLAYING, so any change of state ends the loop on its
     * next tick even when stopProgressUpdates is not called.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (state == PlayerState.PLAYING) {
                Listener l = getListener();
                if (l != null) l.onProgress(getCurrentPosition(), getDuration());

                handler.postDelayed(this, PROGRESS_UPDATE_INTERVAL_MS);
            }
        }
    };


    // 準備完了前に指定されたシーク位置（準備完了時に適用）
    public int pendingSeekPosition = 0;

    // 動画データ
    public Uri videoUri;

    // 描画先Surface
    public Surface surface;
    /**
     * Set by load() when the TextureView has no SurfaceTexture yet; onSurfaceTextureAvailable
     * consumes it only if the state is still PREPARING.
     */
    public boolean pendingLoad = false;  // onSurfaceTextureAvailableまでload保留フラグ

    // シーク完了後に遷移する目標状態
    public PlayerState targetState = state;

    // サイズ
    public int videoWidth = 0;
    /**
     * Both stay 0 until onPrepared or a size-change callback reports a positive size; onMeasure
     * and getCapture read them.
     */
    public int videoHeight = 0;

    /**
     * Read by play() and the audio-focus gain callback so that regaining focus or starting
     * playback never raises the volume of a muted player.
     */
    public boolean muted = false;

    // ============================================================================================
    // constructor
    // ============================================================================================

    public VideoView(@NonNull Context context) {
        super(context);

        // 開発用ロガーをDEBUGレベルに設定
        SSCoreLogger.DEVELOPMENT.level = SSCoreLogger.LogLevel.DEBUG;
        SSCoreLogger.DEVELOPMENT.debug("VideoView init: context=" + context);

        // The focus callbacks only change the volume and never pause: a gain restores full volume
        // unless muted, and every kind of loss, including a duckable one, silences the player.
        audioFocusManager = new AudioFocusManager(context, new AudioFocusManager.AudioFocusListener() {
            @Override
            public void onGain() {
                if (!muted && mediaPlayer != null) {
                    mediaPlayer.setVolume(1f, 1f);
                }
            }

            @Override
            public void onLoss() {
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(0f, 0f);
                }
            }

            @Override
            public void onLossTransient() {
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(0f, 0f);
                }
            }

            @Override
            public void onLossTransientCanDuck() {
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(0f, 0f);
                }
            }
        });

        // ハードウェアレイヤーを使用
        setLayerType(LAYER_TYPE_HARDWARE, null);

        // 子ビューにフォーカスを渡さない
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        // TextureViewを作成（ビデオ表示専用）
        textureView = new TextureView(context);
        // Surface creation and destruction now reach this view, which builds the player in
        // onSurfaceTextureAvailable and releases it in onSurfaceTextureDestroyed.
        textureView.setSurfaceTextureListener(this);

        // TextureViewを中央配置
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.CENTER;
        // The TextureView is later measured by onMeasure to exactly the size this view takes, so
        // MATCH_PARENT here only matters before that.
        addView(textureView, params);

        // フォーカス可能に設定
        setFocusable(true);
        setFocusableInTouchMode(true);

        SSCoreLogger.DEVELOPMENT.debug("TextureView created and added");
    }

    // ============================================================================================
    // lifecycle hook
    // ============================================================================================

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        SSCoreLogger.DEVELOPMENT.debug("onAttachedToWindow");
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        SSCoreLogger.DEVELOPMENT.debug("onLayout: changed=" + changed + ", width=" + (right - left) + ", height=" + (bottom - top));
        SSCoreLogger.DEVELOPMENT.debug("onLayout: TextureView size after layout: width=" + textureView.getWidth() + ", height=" + textureView.getHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // デフォルトは親指定領域にフィット
        int viewWidth = getDefaultSize(videoWidth, widthMeasureSpec);
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY and the given video size
        // for UNSPECIFIED, so before the video size is known an unconstrained dimension measures
        // as 0.
        int viewHeight = getDefaultSize(videoHeight, heightMeasureSpec);

        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
            viewWidth = widthSpecSize;
            viewHeight = heightSpecSize;
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // The ratios are compared by cross-multiplying so that no floats are needed: for a
                // 1080x1080 box and a 1920x1080 video, specAspect 2073600 exceeds mediaAspect
                // 1166400, so the height shrinks to 1166400 / 1920 = 607 while the width stays
                // 1080.
                int specAspect = videoWidth * heightSpecSize;
                int mediaAspect = widthSpecSize * videoHeight;
                if (specAspect < mediaAspect) { // 幅を縮める
                    viewWidth = specAspect / videoHeight;
                } else if (specAspect > mediaAspect) { // 高さを縮める
                    viewHeight = mediaAspect / videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {  // horizontal fill
                // The width is fixed, so the height follows the video's ratio; under an AT_MOST
                // limit that the derived height would exceed, viewHeight keeps the spec size set
                // above.
                int height = widthSpecSize * videoHeight / videoWidth;
                if (heightSpecMode != MeasureSpec.AT_MOST || height <= heightSpecSize) {
                    viewHeight = height;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) { // vertical fill
                int width = heightSpecSize * videoWidth / videoHeight;
                if (widthSpecMode != MeasureSpec.AT_MOST || width <= widthSpecSize) {
                    viewWidth = width;
                }
            }
            // サイズ未確定時は動画サイズを基準に、上限を超える場合はアスペクト比を維持して縮小
            else {
                // Starts from the video's own size and shrinks to fit each AT_MOST bound in turn:
                // a 1920x1080 video under AT_MOST 1000x800 becomes 1422x800 after the height step,
                // then 1000x562 after the width step.
                int width = videoWidth;
                int height = videoHeight;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    width = heightSpecSize * videoWidth / videoHeight;
                    height = heightSpecSize;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    height = widthSpecSize * videoHeight / videoWidth;
                    width = widthSpecSize;
                }
                viewWidth = width;
                viewHeight = height;
            }
        }

        setMeasuredDimension(viewWidth, viewHeight);

        // The TextureView is always forced to exactly the size computed here, so the video frame
        // is scaled to this box.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        textureView.measure(childWidthMeasureSpec, childHeightMeasureSpec);

        SSCoreLogger.DEVELOPMENT.debug("onMeasure: VideoView=" + viewWidth + " x " + viewHeight +
                ", TextureView measured=" + textureView.getMeasuredWidth() + " x " + textureView.getMeasuredHeight());
    }

    // ============================================================================================
    // lifecycle callback : TextureView
    // ============================================================================================

    // TextureListener
    @Override
    public void onSurfaceTextureAvailable(@NonNull final SurfaceTexture surfaceTexture, final int width, final int height) {
        SSCoreLogger.DEVELOPMENT.debug("onSurfaceTextureAvailable: width=" + width + ", height=" + height + ", currentState=" + state + ", pendingLoad=" + pendingLoad);

        // MediaPlayerが既にある場合はSurfaceのみ差し替え
        if (mediaPlayer != null) {
            // When a player already exists, a new Surface is wrapped around the new texture and
            // handed to it, without preparing again.
            SSCoreLogger.DEVELOPMENT.debug("MediaPlayer already exists, setting Surface");
            surface = new Surface(surfaceTexture);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
            return;
        }

        // Only a load that load() deferred, with no release in between, is started here; release()
        // sets the state back to IDLE, so a stale pendingLoad is ignored.
        if (state == PlayerState.PREPARING && pendingLoad) {
            SSCoreLogger.DEVELOPMENT.debug("State is PREPARING and pendingLoad=true, calling prepareMediaPlayer");
            pendingLoad = false;

            // SurfaceTexture利用してmediaPlayer初期化
            prepareMediaPlayer(surfaceTexture);
        } else {
            SSCoreLogger.DEVELOPMENT.debug("Not loading: state=" + state + ", pendingLoad=" + pendingLoad);
        }
    }

    /**
     * Because release() resets the state to IDLE, a surface that becomes available again later
     * does not resume playback; load() has to be called again.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull final SurfaceTexture surfaceTexture) {
        // mediaPlayerの解放
        release();

        // falseを返し、TextureViewにSurfaceTextureを解放させない
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull final SurfaceTexture surfaceTexture, final int width, final int height) {
        // The size change is only logged; playback state and the player are left as they are.
        SSCoreLogger.DEVELOPMENT.debug("onSurfaceTextureSizeChanged: width=" + width + ", height=" + height);

        // サイズ変更時にTextureViewが自動的に拡大縮小するため、特別な処理は不要
        if (mediaPlayer != null && targetState == PlayerState.PLAYING) {
            // 動画サイズとSurfaceサイズが一致する場合のみログ出力
            if (videoWidth == width && videoHeight == height) {
                SSCoreLogger.DEVELOPMENT.debug("Surface size changed, maintaining playback state");
            }
        }
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull final SurfaceTexture surfaceTexture) {
        // 処理不要
    }

    // ============================================================================================
    // getter
    // ============================================================================================

    /**
     * 現在のState取得
     * @return 現在のPlayer状態
     */
    public PlayerState getState() {
        return state;
    }

    /**
     * 現在の再生位置取得
     * @return 再生位置（ミリ秒）
     */
    public int getCurrentPosition() {
        // Returns 0 while no player exists, for example before load() or after release().
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * 現在の画面width取得
     * @return 動画の画面幅
     */
    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * 現在の画面height取得
     * @return 動画の画面高さ
     */
    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * 動画の合計再生時間取得
     * @return 動画の合計時間（ミリ秒）
     */
    public int getDuration() {
        // Returns 0 while no player exists, which isPlaybackEnded and the progress reports rely
        // on.
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    /**
     * capture
     */
    @Nullable
    public Bitmap getCapture() {
        // Captures the current frame at the video's own size rather than the view's size; any
        // exception from the capture is logged and yields null.
        try {
            // 動画サイズでキャプチャ
            return textureView.getBitmap(videoWidth, videoHeight);
        } catch (Exception e) {
            SSCoreLogger.DEFAULT.error("Failed to capture frame", e);
            return null;
        }
    }

    /**
     * Listener取得
     * @return 設定されたlistener
     */
    public Listener getListener() {
        return listener;
    }

    /**
     * ミュートState取得
     * @return ミュート有無
     */
    public boolean isMuted() {
        return muted;
    }

    /**
     * playback完了判定(許容範囲内)
     * @return position in 1.0s from duration
     */
    public boolean isPlaybackEnded() {
        // With no player both values are 0, and 0 >= -1000 holds, so this returns true before
        // anything is loaded.
        return getCurrentPosition() >= getDuration() - COMPLETION_THRESHOLD_MS;
    }

    // ============================================================================================
    // setter
    // ============================================================================================
    /**
     * Listenerの設定
     *
     * @param listener 設定対象listener（nullも許容）
     */
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * ミュートの設定
     *
     * @param mute ミュートの状態
     */
    public void setMuted(boolean mute) {
        // The volume is applied at once if a player exists, while audio focus is only switched
        // during PLAYING; in other states play() checks the flag when playback starts.
        this.muted = mute;

        if (mediaPlayer != null) {
            float volume = mute ? 0.0f : 1.0f;
            mediaPlayer.setVolume(volume, volume);
        }

        // 再生中の場合：状態も更新
        if (state == PlayerState.PLAYING) {
            if (mute) {
                // 再生中にミュートON → AudioFocus放棄
                audioFocusManager.abandonAudioFocus();
            } else {
                // 再生中にミュートOFF → AudioFocus取得
                audioFocusManager.requestAudioFocus();
            }
        }
    }

    // ============================================================================================
    // Player 制御
    // ============================================================================================

    /**
     * 指定位置へシーク（準備完了前なら準備完了時まで保留）
     *
     * @param timeMS 時間指定(ミリ秒)
     */
    public void seekTo(int timeMS) {
        // 準備完了前は保留し、準備完了時に適用
        if (mediaPlayer == null || state == PlayerState.IDLE ||
                state == PlayerState.ERROR ||
                state == PlayerState.PREPARING) {
            // The position is stored and onPrepared applies it; onPrepared skips a stored 0, so
            // asking for 0 here leaves playback at the start.
            pendingSeekPosition = timeMS;
        } else {
            if (mediaPlayer != null) {
                // Reached in PREPARED, PLAYING, PAUSED or COMPLETED; the seek runs asynchronously,
                // and onSeekComplete calls play() when targetState is PLAYING.
                mediaPlayer.seekTo(timeMS);
            }

            // 状態リセット
            pendingSeekPosition = 0;

            // COMPLETEDからシークした場合はPAUSEDに遷移
            if (state == PlayerState.COMPLETED) {
                // Moving both fields to PAUSED lets a later play() pass its state check, and keeps
                // onSeekComplete from resuming playback on its own.
                state = targetState = PlayerState.PAUSED;
            }
        }
    }

    /**
     * load(mediaFileを指定)
     *
     * @param mediaUrl 対象URL
     */
    public void load(@NonNull Uri mediaUrl) {
        SSCoreLogger.DEVELOPMENT.debug("load() called: url=" + mediaUrl);

        // すでにMediaPlayerが存在する場合は、先にリリース
        if (state != PlayerState.IDLE) {
            SSCoreLogger.DEVELOPMENT.debug("Releasing previous player");
            // Any state other than IDLE, including PREPARING and ERROR, drops the current player
            // and surface before the new Uri is used.
            release();
        }

        // videoの登録
        this.videoUri = mediaUrl;
        // PREPARING is set before the surface check so that onSurfaceTextureAvailable can
        // recognise a deferred load.
        state = PlayerState.PREPARING;

        // SurfaceTextureが既に準備済みなら直接MediaPlayer作成
        SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
        if (surfaceTexture != null) {
            SSCoreLogger.DEVELOPMENT.debug("SurfaceTexture already available, calling prepareMediaPlayer immediately");

            // SurfaceTexture準備済みのため保留不要
            pendingLoad = false;

            // SurfaceTextureから再生準備
            prepareMediaPlayer(surfaceTexture);
        } else {
            SSCoreLogger.DEVELOPMENT.debug("SurfaceTexture not available yet, waiting for onSurfaceTextureAvailable");
            pendingLoad = true;
        }
    }

    /**
     * playback開始
     */
    public void play() {
        // Calls during PREPARING or COMPLETED are dropped rather than remembered, so callers must
        // wait for onPrepared, or seek away from COMPLETED, before playing.
        if (state != PlayerState.PREPARED && state != PlayerState.PAUSED) {
            return;
        }

        // ミュートでない場合のみaudio focusを取得
        if (!muted) {
            audioFocusManager.requestAudioFocus();
        }

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

        // targetState is moved along with state so that a seek made during playback resumes from
        // onSeekComplete.
        state = targetState = PlayerState.PLAYING;

        // 進捗モニター開始
        stopProgressUpdates();
        // Removing any queued run first keeps a single progress loop; the first tick reports the
        // position right away and then repeats every 100 ms.
        handler.post(progressRunnable);
    }

    /**
     * pause
     */
    public void pause() {
        if (state != PlayerState.PLAYING) {
            return;
        }

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }

        // audio focusの放棄
        audioFocusManager.abandonAudioFocus();

        // After the pause, audio focus is already abandoned and progress ticks stop, so no further
        // onProgress calls arrive.
        state = targetState = PlayerState.PAUSED;

        // 進捗モニター停止
        stopProgressUpdates();
    }

    /**
     * 動画の末尾時間で終端処理
     */
    public void seekToEnd() {
        // The player is paused but not moved; the end is only reported through onProgress with the
        // duration and through onCompleted, and the state becomes COMPLETED.
        SSCoreLogger.DEVELOPMENT.debug("seekToEnd() called");

        if (mediaPlayer == null) {
            return;
        }

        // 再生中なら一時停止
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            SSCoreLogger.DEVELOPMENT.debug("seekToEnd: MediaPlayer paused");
        }

        // 終端位置の進捗を通知
        if (listener != null) {
            listener.onProgress(getDuration(), getDuration());
        }

        // Setting COMPLETED here makes CompletionAdapter skip a second onCompleted if the player
        // later reaches its real end.
        state = targetState = PlayerState.COMPLETED;

        stopProgressUpdates();

        // audio focusの放棄
        audioFocusManager.abandonAudioFocus();

        // 通知
        if (listener != null) listener.onCompleted();
    }

    /**
     * リソース解放
     */
    public void release() {
        // Progress ticks and audio focus are dropped first, so no callback reads a player that is
        // about to be released.
        stopProgressUpdates();

        // audio focusの放棄
        audioFocusManager.abandonAudioFocus();

        if (mediaPlayer != null) {
            // 再生中なら停止
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            // The player is stopped only while playing, then reset and released, and the field is
            // nulled so that every getter falls back to 0.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }

        // pendingLoad is not cleared here; the IDLE state alone keeps onSurfaceTextureAvailable
        // from loading.
        state = targetState = PlayerState.IDLE;

        // 状態リセット
        pendingSeekPosition = 0;
    }

    // ============================================================================================
    // private
    // ============================================================================================

    /**
     * ファイルの情報を利用してmediaPlayerの初期設定
     *
     * @param surfaceTexture surface用
     */
    public void prepareMediaPlayer(@NonNull SurfaceTexture surfaceTexture) {
        // Called with the state at PREPARING, either from load() or from
        // onSurfaceTextureAvailable; all callbacks are attached before prepareAsync so none are
        // missed.
        SSCoreLogger.DEVELOPMENT.debug("prepareMediaPlayer() called: videoUrl=" + videoUri);

        try {
            // VideoUrlを取得
            final Uri videoUrl = videoUri;
            // A null Uri returns without a player and leaves the state at PREPARING, with no
            // listener call.
            if (videoUrl == null) {
                SSCoreLogger.DEFAULT.error("prepareMediaPlayer: videoUrl is null!");
                return;
            }

            // MediaPlayer作成
            MediaPlayer mp = new MediaPlayer();
            // A failure to open the Uri throws IOException, which leads to the ERROR state and a
            // MEDIA_LOAD_FAILED report below.
            mp.setDataSource(getContext(), videoUrl);

            // オーディオ属性の設定
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());

            // Surface設定
            surface = new Surface(surfaceTexture);
            // The Surface is kept in the field so that release() can free it along with the
            // player.
            mp.setSurface(surface);

            // リスナー設定
            mp.setOnBufferingUpdateListener((mediaPlayer, percent) -> {
                SSCoreLogger.DEVELOPMENT.debug("Buffering: " + percent + "%");
                if (listener != null) {
                    listener.onBuffering(percent);
                }
                // バッファリング完了でリスナー解除
                if (percent >= 100) {
                    // Once buffering reaches 100 percent the callback removes itself, so
                    // onBuffering is not called again for this player.
                    mp.setOnBufferingUpdateListener(null);
                }
            });

            mp.setOnPreparedListener(mediaPlayer -> {
                SSCoreLogger.DEVELOPMENT.debug("MediaPlayer prepared: videoWidth=" + mediaPlayer.getVideoWidth() +
                        ", videoHeight=" + mediaPlayer.getVideoHeight());

                // 動画メタ情報を保存
                videoWidth = mediaPlayer.getVideoWidth();
                videoHeight = mediaPlayer.getVideoHeight();
                // Requesting layout makes onMeasure run again with the real size, so the view
                // takes on the video's aspect ratio.
                requestLayout();

                // Only state changes here; targetState keeps its earlier value.
                state = PlayerState.PREPARED;

                // シーク位置があれば実行
                if (pendingSeekPosition != 0) {
                    // No call accepted during PREPARING sets targetState to PLAYING, so the
                    // onSeekComplete that follows this seek does not start playback.
                    mediaPlayer.seekTo(pendingSeekPosition);
                    pendingSeekPosition = 0;
                }

                // リスナーに通知
                if (listener != null) {
                    // The duration is read from the prepared player and passed as milliseconds.
                    listener.onPrepared(mp.getDuration());
                }
            });

            // Completion, error and size changes are handled by the inner adapter classes below,
            // which share this view's state and listener.
            mp.setOnCompletionListener(new CompletionAdapter());

            mp.setOnErrorListener(new ErrorAdapter());

            mp.setOnVideoSizeChangedListener(new VideoSizeAdapter());

            // play() ignores the call unless the state is PREPARED or PAUSED, so a seek made while
            // PLAYING continues without a second start.
            mp.setOnSeekCompleteListener(mediaPlayer -> {
                SSCoreLogger.DEVELOPMENT.debug("onSeekComplete: targetState=" + targetState);
                // targetStateを確認して再生再開
                if (targetState == PlayerState.PLAYING) {
                    play();
                }
            });

            SSCoreLogger.DEVELOPMENT.debug("Calling prepareAsync()");
            // prepareAsync returns at once; the preparation result arrives later through
            // onPrepared or the error listener.
            mp.prepareAsync();

            // The field is assigned only after setup succeeds, so an exception thrown earlier
            // leaves mediaPlayer null and the new player unstored.
            this.mediaPlayer = mp;
            SSCoreLogger.DEVELOPMENT.debug("MediaPlayer setup complete, waiting for onPrepared callback");

        } catch (IOException e) {
            SSCoreLogger.DEFAULT.error("IOException in prepareMediaPlayer", e);
            // Both catch branches report MEDIA_LOAD_FAILED; only the log text differs.
            state = targetState = PlayerState.ERROR;

            SSCorePlayerError error = new SSCorePlayerError(
                    SSCorePlayerError.ErrorCode.MEDIA_LOAD_FAILED,
                    "Failed to load video: " + e.getMessage(),
                    e
            );
            if (listener != null) {
                listener.onError(error);
            }
        } catch (Exception e) {
            SSCoreLogger.DEFAULT.error("Unexpected exception in prepareMediaPlayer", e);
            state = targetState = PlayerState.ERROR;

            SSCorePlayerError error = new SSCorePlayerError(
                    SSCorePlayerError.ErrorCode.MEDIA_LOAD_FAILED,
                    "Failed to load video: " + e.getMessage(),
                    e
            );
            if (listener != null) {
                listener.onError(error);
            }
        }
    }

    /**
     * Removes every queued run of progressRunnable, including one that is already posted with a
     * delay.
     */
    public void stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * The guard drops completions in ERROR and a second completion after seekToEnd has already
     * reported the end, so onCompleted is called once per play-through.
     */
    private class CompletionAdapter implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // ERROR・COMPLETED状態でなければ完了を通知
            if (state != PlayerState.ERROR && state != PlayerState.COMPLETED) {
                state = targetState = PlayerState.COMPLETED;
                stopProgressUpdates();

                // audio focusの放棄
                audioFocusManager.abandonAudioFocus();

                if (listener != null) listener.onCompleted();
            }
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not call the
     * OnCompletionListener afterwards; the player is kept until release() or the next load().
     */
    private class ErrorAdapter implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            SSCoreLogger.DEVELOPMENT.error("MediaPlayer error: what=" + what + ", extra=" + extra);
            state = targetState = PlayerState.ERROR;
            stopProgressUpdates();

            SSCorePlayerError error = new SSCorePlayerError(
                    SSCorePlayerError.ErrorCode.MEDIA_PLAYBACK_FAILED,
                    "MediaPlayer error: what=" + what + ", extra=" + extra,
                    null
            );
            if (listener != null) listener.onError(error);
            return true;
        }
    }

    /**
     * Sizes of zero or less are ignored, so the last positive size stays in use for measuring and
     * capture.
     */
    private class VideoSizeAdapter implements MediaPlayer.OnVideoSizeChangedListener {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // 動画サイズが変更された場合の処理
            if (width > 0 && height > 0) {
                videoWidth = width;
                videoHeight = height;
                // 新しいサイズで再レイアウト
                requestLayout();
            }
        }
    }

    /**
     * Has no state and no members beyond its constructor, and is exposed through the static
     * Companion field.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
