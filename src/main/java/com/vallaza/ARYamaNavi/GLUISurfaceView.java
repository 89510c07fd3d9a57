/*
 * Hosts a transparent OpenGL layer drawn over other views, with all layer work done in native
 * methods: onSurfaceCreated initializes and sizes the layer, onSurfaceChanged resizes it,
 * onDrawFrame draws it and onDestroyView tears it down. Frames are drawn only when a render is
 * requested, because the render mode is RENDERMODE_WHEN_DIRTY. The exposed mutex is locked from
 * construction until the GL surface and native layer exist, then released, and onDestroyView locks
 * it again, so its state follows whether the native layer is ready.
 */
package com.vallaza.ARYamaNavi;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class GLUISurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {
    /**
     * The renderer callbacks below call these on the GL thread, with initLayerCpp always before
     * setLayerSizeCpp and drawLayerCpp.
     */
    private final native void destroyLayerCpp();
    private final native void drawLayerCpp();
    private final native void initLayerCpp();
    private final native void setLayerSizeCpp(int w, int h);
    private final native void getRenderBufferCpp(int[] src, int width, int height);


    /**
     * The chooser is built only on the first uiEGLConfig call; in edit mode that call is skipped,
     * so the chooser is never built there.
     */
    private final Lazy uiEGLConfigLazy;
    private final EGLConfigChooser uiEGLConfig() {
        return (EGLConfigChooser)uiEGLConfigLazy.getValue();
    }
    public static UIChooser buildUiChooser(GLUISurfaceView arg0) {
        return createUiChooser(arg0);
    }

    public GLUISurfaceView(@NotNull Context context) {
        super(context);
        // the lazy initializer builds the chooser through buildUiChooser
        uiEGLConfigLazy = LazyKt.lazy(() -> buildUiChooser(this));
        setEGLContextFactory(new MyEGLContextFactory(0));
        // The mutex field initializer has already run after super(), so this tryLock takes the
        // unlocked mutex and holds it until onSurfaceCreated.
        this.mutex.tryLock(null);
        setBackgroundColor(Color.TRANSPARENT);
        // The transparent surface format, together with the zero-alpha clear colour in
        // onSurfaceCreated, lets views beneath show through.
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        // Layout-editor previews skip the config chooser and the crash log entries.
        if (!isInEditMode()) {
            FirebaseCrashlytics.getInstance().log("EGLConfigChooser[UI]:Start");
            setEGLConfigChooser(uiEGLConfig());
            FirebaseCrashlytics.getInstance().log("EGLConfigChooser[UI]:End");
        }
        // setRenderer must come after setEGLContextFactory and setEGLConfigChooser, because
        // GLSurfaceView rejects those setters once a renderer is set.
        setRenderer(this);
        this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Inflation constructor; it repeats every step of the context-only constructor.
     */
    public GLUISurfaceView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // the lazy initializer builds the chooser through buildUiChooser
        uiEGLConfigLazy = LazyKt.lazy(() -> buildUiChooser(this));
        setEGLContextFactory(new MyEGLContextFactory(0));
        this.mutex.tryLock(null);
        setBackgroundColor(Color.TRANSPARENT);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        if (!isInEditMode()) {
            FirebaseCrashlytics.getInstance().log("EGLConfigChooser[UI]:Start");
            setEGLConfigChooser(uiEGLConfig());
            FirebaseCrashlytics.getInstance().log("EGLConfigChooser[UI]:End");
        }
        setRenderer(this);
        this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }
    private Mutex mutex = MutexKt.Mutex(false);

    public final Mutex getMutex() {
        return this.mutex;
    }
    /**
     * The lock state of the old mutex is not carried over; later tryLock and unlock calls act on
     * the new one.
     */
    public final void setMutex(@NotNull Mutex value) {
        this.mutex = value;
    }

    @Override
    public final void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.INSTANCE.i("onConfigurationChanged");
    }

    /**
     * Frees the native layer, then locks the mutex if it is free; if it is already held, tryLock
     * just returns false.
     */
    public final void onDestroyView() {
        this.destroyLayerCpp();
        this.mutex.tryLock(null);
    }


    @Override
    public final void onDrawFrame(@NotNull GL10 unused) {
        // Names the GL thread so logs and traces show it, and tells the shared ARYama instance
        // only after the native draw finishes.
        Thread.currentThread().setName("GLUISurface::onDrawFrame");
        this.drawLayerCpp();
        ARYama.Companion.getInstance().finishDisplayUI();
    }

    @Override
    public final void onSurfaceChanged(@NotNull GL10 unused, int width, int height) {
        this.setLayerSizeCpp(width, height);
        Log.INSTANCE.i("UI onSurfaceChanged");
    }

    @Override
    public final void onSurfaceCreated(@NotNull GL10 unused, @NotNull EGLConfig config) {
        // Clears to fully transparent black and to depth 1.0, the farthest value.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClearDepthf(1.0f);
        this.initLayerCpp();
        // Uses the view size here because onSurfaceChanged, which supplies the surface size, only
        // comes after onSurfaceCreated.
        this.setLayerSizeCpp(getWidth(), getHeight());
        // Either way the mutex ends up free: if the constructor still holds it, tryLock fails and
        // unlock releases it; if it was free, tryLock takes it and unlock gives it back.
        this.mutex.tryLock(null);
        this.mutex.unlock(null);
    }

    private static final UIChooser createUiChooser(GLUISurfaceView view) {
        return new UIChooser((Context)Objects.requireNonNull(view.getContext()), 0);
    }
}
