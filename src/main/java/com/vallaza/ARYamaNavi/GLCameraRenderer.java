/*
 * Feeds camera frames to native rendering code through an external OES texture that a
 * SurfaceTexture fills. onSurfaceCreated generates the camera and black texture names, which are
 * static and so made only once per process, builds a SurfaceTexture on the camera name and then
 * fires surfaceCreateListener. Each onDrawFrame then latches the newest frame and passes the
 * camera texture name to native code between the native lock and unlock calls. clear() passes the
 * black texture name instead, and onDestroyed releases the SurfaceTexture.
 */
package com.vallaza.ARYamaNavi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import lombok.Getter;
import lombok.Setter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GLCameraRenderer implements GLSurfaceView.Renderer {
    @NonNull
    private final GLCameraSurfaceView mCamera;
    @Nullable
    private SurfaceTexture mSurfaceTexture;
    /**
     * Static, so the texture name is generated by the first onSurfaceCreated in the process and
     * reused by every later renderer and surface.
     */
    @Nullable
    private static int[] mTextures;
    @Nullable
    private static int[] bTextures;
    @Nullable
    @Setter
    @Getter
    private Function0<Unit> surfaceCreateListener;

    public GLCameraRenderer(@NonNull final GLCameraSurfaceView mCamera) {
        this.mCamera = mCamera;
    }

    private native void lockSurfaceTextureCpp();
    private native void setSurfaceTextureCpp(int texture);
    private native void unlockSurfaceTextureCpp();
    private native void cameraUpdatedCpp();
    /**
     * Hands native code the black texture instead of the camera one. It does nothing until
     * onSurfaceCreated has run at least once.
     */
    public void clear(){
        if(bTextures!=null)
            setSurfaceTextureCpp(bTextures[0]);
    }

    @Override
    public void onDrawFrame(@NonNull final GL10 unused) {
        // No texture name exists before the first onSurfaceCreated, so earlier frames are skipped
        // entirely.
        if(mTextures!=null){
            lockSurfaceTextureCpp();
            cameraUpdatedCpp();
            // updateTexImage latches the newest camera image into the OES texture and must run on
            // the GL thread. It is skipped after onDestroyed has nulled the SurfaceTexture.
            if(mSurfaceTexture!=null)
                mSurfaceTexture.updateTexImage();
            setSurfaceTextureCpp(mTextures[0]);
            unlockSurfaceTextureCpp();
        }
    }

    @Override
    public void onSurfaceChanged(@NonNull final GL10 unused, final int width, final int height) {
        final Log log = Log.INSTANCE;
        final Point displaySize = new Point();
        displaySize.x = width;
        displaySize.y = height;

        final Size previewSize = mCamera.getTextureSize();
        // Until the camera view reports a texture size, the viewport is left as it was.
        if(previewSize==null)
            return;
        // Centers the preview. For example, a 1080x1920 surface with a 1080x1440 preview gives
        // offset (0, 240). A preview larger than the surface gives a negative offset, which crops
        // both sides equally.
        final Point offset = new Point((displaySize.x - previewSize.getWidth()) / 2, (displaySize.y - previewSize.getHeight()) / 2);
        GLES20.glViewport(offset.x, offset.y, previewSize.getWidth(), previewSize.getHeight());
    }

    @Override
    public void onSurfaceCreated(@NonNull final GL10 unused, @NonNull final EGLConfig config) {
        final Log log = Log.INSTANCE;
        if(bTextures==null){
            // one-time black texture, used by clear()
            bTextures = new int[1];
            GLES20.glGenTextures(1, bTextures, 0);
            final SurfaceTexture blackTexture = new SurfaceTexture(bTextures[0]);
            blackTexture.setDefaultBufferSize(16,16);
            final Surface surface = new Surface(blackTexture);
            final Canvas canvas = surface.lockCanvas(null);
            canvas.drawColor(Color.BLACK);
            surface.unlockCanvasAndPost(canvas);
            blackTexture.updateTexImage();
            surface.release();
            blackTexture.release();
        }
        if(mTextures==null){
            mTextures = new int[1];
            GLES20.glGenTextures(1, mTextures, 0);
        }
        // A new SurfaceTexture is built on every surface creation, always on the same reused
        // texture name.
        mSurfaceTexture = new SurfaceTexture(mTextures[0]);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextures[0]);
        // External OES textures accept only non-mipmap filters and CLAMP_TO_EDGE wrapping, hence
        // nearest filtering and clamp.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        // Fired only after mSurfaceTexture is set, so the listener can fetch it through
        // getMSurfaceTexture.
        if (surfaceCreateListener != null)
            surfaceCreateListener.invoke();
    }

    @Nullable
    public SurfaceTexture getMSurfaceTexture(){
        return mSurfaceTexture;
    }

    public void setMSurfaceTexture(@Nullable SurfaceTexture mSurfaceTexture) {
        this.mSurfaceTexture = mSurfaceTexture;
    }


    public void onDestroyed() {
        // After release the field is nulled, so onDrawFrame skips updateTexImage until the next
        // onSurfaceCreated.
        if(mSurfaceTexture!=null)
            mSurfaceTexture.release();
        mSurfaceTexture = null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
        }
    }

    public static final Companion Companion;

    static {
        Companion = new Companion(0);
    }
}
