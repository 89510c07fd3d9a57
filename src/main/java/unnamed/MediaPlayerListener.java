package unnamed;

import android.media.MediaPlayer;

import com.bytedance.sdk.openadsdk.uzo.hxw;

import java.lang.ref.WeakReference;

public final class MediaPlayerListener implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener {
    public final WeakReference<VideoPlayer> playerRef;

    public MediaPlayerListener(VideoPlayer player) {
        playerRef = new WeakReference<>(player);
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        VideoPlayer player;
        try {
            player = playerRef.get();
        } catch (Throwable e) {
            hxw.ez(e, "", "", "",
                    433, "");
            return;
        }
        if (player == null) {
            return;
        }

        try {
            BufferingListener listener = player.c;
            if (listener != null) {
                listener.onBuffering(player, percent);
            }
        } catch (Throwable e) {
            try {
                hxw.ez(e, "", "", "",
                        97, "");
            } catch (Throwable reportError) {
                hxw.ez(reportError, "", "", "",
                        433, "");
            }
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        VideoPlayer player;
        try {
            player = playerRef.get();
        } catch (Throwable e) {
            hxw.ez(e, "", "", "",
                    445, "");
            return;
        }
        if (player == null) {
            return;
        }

        try {
            CompletionListener listener = player.b;
            if (listener != null) {
                listener.onCompletion(player);
            }
        } catch (Throwable e) {
            try {
                hxw.ez(e, "", "", "",
                        88, "");
            } catch (Throwable reportError) {
                hxw.ez(reportError, "", "", "",
                        445, "");
            }
        }
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        VideoPlayer player;
        try {
            player = playerRef.get();
        } catch (Throwable e) {
            hxw.ez(e, "", "", "",
                    395, "");
            return false;
        }
        if (player == null) {
            return false;
        }

        try {
            ErrorListener listener = player.f;
            return listener != null && listener.onError(player, what, extra);
        } catch (Throwable e) {
            try {
                hxw.ez(e, "", "", "",
                        126, "");
            } catch (Throwable reportError) {
                hxw.ez(reportError, "", "", "",
                        395, "");
            }
        }
        return false;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        VideoPlayer player;
        try {
            player = playerRef.get();
        } catch (Throwable e) {
            hxw.ez(e, "", "", "",
                    382, "");
            return false;
        }
        if (player == null) {
            return false;
        }

        try {
            InfoListener listener = player.g;
            return listener != null && listener.onInfo(player, what, extra);
        } catch (Throwable e) {
            try {
                hxw.ez(e, "", "", "",
                        135, "");
            } catch (Throwable reportError) {
                hxw.ez(reportError, "", "", "",
                        382, "");
            }
        }
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        VideoPlayer player;
        try {
            player = playerRef.get();
        } catch (Throwable e) {
            hxw.ez(e, "", "", "",
                    457, "");
            return;
        }
        if (player == null) {
            return;
        }

        try {
            PreparedListener listener = player.a;
            if (listener != null) {
                listener.onPrepared(player);
            }
        } catch (Throwable e) {
            try {
                hxw.ez(e, "", "", "",
                        79, "");
            } catch (Throwable reportError) {
                hxw.ez(reportError, "", "", "",
                        457, "");
            }
        }
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        VideoPlayer player;
        try {
            player = playerRef.get();
        } catch (Throwable e) {
            hxw.ez(e, "", "", "",
                    421, "");
            return;
        }
        if (player == null) {
            return;
        }

        try {
            SeekListener listener = player.d;
            if (listener != null) {
                listener.onSeek(player);
            }
        } catch (Throwable e) {
            try {
                hxw.ez(e, "", "", "",
                        106, "");
            } catch (Throwable reportError) {
                hxw.ez(reportError, "", "", "",
                        421, "");
            }
        }
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        VideoPlayer player;
        try {
            player = playerRef.get();
        } catch (Throwable e) {
            hxw.ez(e, "", "", "",
                    409, "");
            return;
        }
        if (player == null) {
            return;
        }

        try {
            VideoSizeListener listener = player.e;
            if (listener != null) {
                listener.onVideoSizeChanged(player, width, height, 1, 1);
            }
        } catch (Throwable e) {
            try {
                hxw.ez(e, "", "", "",
                        118, "");
            } catch (Throwable reportError) {
                hxw.ez(reportError, "", "", "",
                        409, "");
            }
        }
    }
}
