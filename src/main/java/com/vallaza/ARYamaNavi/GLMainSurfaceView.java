/*
 * An on-demand GLSurfaceView that is its own renderer and drives a native drawing layer through
 * its init, resize, draw and destroy calls. It also offers static helpers, reached directly or
 * through Companion, that measure and rasterize text labels into GL textures and upload a photo
 * bitmap as a texture. photoRender suspends its coroutine, stores the continuation, sets
 * printOptionEnable and requests a frame. The next onDrawFrame then renders a photo pass, reads
 * the pixels back, resumes the coroutine with a Bitmap and clears the flag. Each constructor
 * stores the view in the static instance, which createTexture(long) uses to queue native work on
 * this view's GL thread.
 */
package com.vallaza.ARYamaNavi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.IntBuffer;
import java.util.Objects;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.jetbrains.annotations.NotNull;

import com.ibm.icu.text.Transliterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class GLMainSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {
    /**
     * Padding unit for labels other than style 4, changed through Companion.setBorder.
     * getTextureSize adds 6*border to each dimension, and createTexture starts the text at x =
     * 7+border.
     */
    private static int border = 1;
    /**
     * With no view constructed yet, addr goes straight to native addTexture. Otherwise the work is
     * queued onto the GL thread, which checks whether an EGL context is current: with none it
     * falls back to addTexture, and with one it calls createTexture at once.
     */
    public static void createTexture(long addr){
        if(instance==null)
            GLKTexture.INSTANCE.addTexture(addr);
        else instance.queueEvent((Runnable) () -> {
            if(EGL14.eglGetCurrentContext().equals(EGL14.EGL_NO_CONTEXT))
                GLKTexture.INSTANCE.addTexture(addr);
            else {
                GLKTexture.INSTANCE.createTexture(addr);
            }
        });
    }

    /**
     * Style 4 is a rounded pill and gets fixed padding of 24 wide and 2 tall. Other styles get
     * 6*border on both axes. For example, base sizes {100, 33, 27} with border 1 give {106, 39,
     * 27}, or {124, 35, 27} for style 4. The third element is never padded.
     */
    public static int[] getTextureSize(@NonNull String text, int textSize, int style, boolean isVertical){
        if(style== 4){
            int[] size = getTextureSize(text, textSize, isVertical);
            size[0] +=24;
            size[1] +=2;
            return size;
        }else {
            int[] size= getTextureSize(text, textSize, isVertical);
            size[0]=size[0] + 6*border;
            size[1]=size[1] + 6*border;
            return size;
        }
    }
    public static String getFullwidthString(@NonNull String text){
        // A new ICU transliterator is looked up on each call. It maps halfwidth characters to
        // their fullwidth forms.
        Transliterator transliterator = Transliterator.getInstance("Halfwidth-Fullwidth");
        return transliterator.transliterate(text);
    }
    /**
     * Returns {width, height, ascent+descent}. Width is the measured text plus the 5px stroke,
     * plus 4px per character in vertical mode (length << 2). For example, "ABC" vertical adds 12.
     */
    public static int[] getTextureSize(@NonNull String text, int textSize, boolean isVertical){
        Paint paint = new Paint();
        int width = text.length()*textSize;
        paint.setAntiAlias(false);
        int rubyWidth = 0;
        if(isVertical){
            paint.setTypeface(Typeface.MONOSPACE);
            rubyWidth = text.length()  << 2;
        }
        else
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(5.0f);
        int[] sizes=new int[3];
        final Paint.FontMetrics fontMetrics=paint.getFontMetrics();
        @SuppressLint("DrawAllocation") final Rect rect=new Rect(0, 0, width, textSize);
        paint.getTextBounds(text, 0, text.length(), rect);
        sizes[0] = (int) (paint.measureText(text) + paint.getStrokeWidth())+rubyWidth;
        // For example, ascent -22.3 and descent 5.8 give height (int)(22.3+5.8+5) = 33, and
        // sizes[2] = 22+5 = 27 because each term is truncated separately.
        sizes[1] = (int) (Math.abs(fontMetrics.ascent) + fontMetrics.descent + paint.getStrokeWidth());
        sizes[2] = (int) -fontMetrics.ascent +(int) fontMetrics.descent;
        return sizes;
    }
    /**
     * Draws text into a bitmap of textWidth x textHeight and uploads it into the existing texture
     * id, with mipmaps; it must run on a thread with a current GL context. Style 4 is black text
     * on a white pill. Style 0 is white text with a black outline, style 1 black with a white
     * outline, style 2 plain white, and any other style plain black.
     */
    public static void createTexture(final int id, @NonNull final String text, final int textSizePx, final int style, final int textWidth, final int textHeight, final int ascent, final boolean isVertical){
        // For style 4 the text starts at x 7 when vertical or 14 when horizontal, with a baseline
        // at 12 when vertical or ascent+1.5 when horizontal. Other styles use x 7+border and the
        // ascent as baseline.
        final float textX = style == 4 ? isVertical ? 7f : 14f : 7+border;
        final float textY = style == 4 ? isVertical ? 12f : ascent+1.5f : ascent;
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        if(isVertical){
            paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        }
        else
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(textSizePx);
        final Bitmap texture = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(texture);
        // Starts fully transparent (alpha 0), so only the drawn text and pill show.
        canvas.drawARGB(0,255, 255, 255);
        if(style == 4){
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2.0f);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(false);
            // The corner radius is half the height, so the pill's ends are semicircles.
            final RectF rect = new RectF(2.0f,2.0f,textWidth-4.0f, textHeight);
            canvas.drawRoundRect(rect, textHeight/2.0f, textHeight/2.0f, paint);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            if(isVertical){
                // The layout wraps at textHeight because after rotating 90° clockwise, the
                // layout's lines run down the bitmap. The translate then puts the local origin
                // textX from the top and textWidth-textY from the left edge.
                @SuppressLint("DrawAllocation") final StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, textHeight);
                canvas.save();
                canvas.rotate(90.0f);
                canvas.translate(textX, textY-textWidth);
                builder.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL);
                final StaticLayout textLayout= builder.build();
                textLayout.draw(canvas);
                canvas.restore();
            }
            else
                canvas.drawText(text, textX, textY, paint);
        }else{
            paint.setStrokeJoin(Paint.Join.ROUND);
            canvas.save();
            if(isVertical){
                canvas.rotate(90.0f);
                canvas.translate(textX, -(float) textWidth);
            }
            // Only styles 0 and 1 get this 6px round-joined stroke pass, drawn under the fill to
            // form an outline.
            if(style < 2){
                paint.setColor(style ==0?Color.BLACK:Color.WHITE);
                paint.setStrokeWidth(3.0f*2.0f);
                paint.setStyle(Paint.Style.STROKE);
                if(isVertical){
                    @SuppressLint("DrawAllocation") final StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, textHeight);
                    final StaticLayout textLayout= builder.build();
                    textLayout.draw(canvas);
                }else
                    canvas.drawText(text, textX, textY, paint);
            }
            paint.setColor(style == 0 || style == 2 ? Color.WHITE : Color.BLACK);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
            if(isVertical){
                @SuppressLint("DrawAllocation") final StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, textHeight);
                builder.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL);
                final StaticLayout textLayout= builder.build();
                textLayout.draw(canvas);
            }
            else
                canvas.drawText(text, textX, textY, paint);
            // Undoes the vertical rotation before the bitmap is uploaded.
            canvas.restore();
        }
        // Alignment 1 makes GL read pixel rows tightly packed, whatever the bitmap width.
        GLES20.glPixelStorei(GL10.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        // Retries the upload while glGetError reports an error, at most 10 tries in all. One retry
        // leaves count at 2 and is not reported. Needing a third try, or all 10 failing (count
        // ends at 10), records a non-fatal carrying the count.
        int count=1;
        do{
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, texture, 0);
        }while (GLES20.glGetError() != GLES20.GL_NO_ERROR && ++count<10);
        if(count>2){
            final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey("CreateCount", count);
            crashlytics.recordException(new RuntimeException("String Texture Create Error"));
        }
        count=1;
        // Mipmap generation uses the same retry-and-report pattern as the upload.
        do {
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        } while (GLES20.glGetError() != GLES20.GL_NO_ERROR && ++count<10);
        if(count>2){
            final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey("CreateCount", count);
            crashlytics.recordException(new RuntimeException("String Mipmap Texture Create Error"));
        }
        // Unbinds so later GL calls on this thread don't change the label texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Generates a new texture, uploads ARYamaNaviFragment.cameraPhotoBmp into it with the same
     * retry and report rules as the label textures, and returns the new name. It must run with a
     * current GL context.
     */
    public static int createSphereTexture(){
        int counter=1;
        final int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glPixelStorei(GL10.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        do{
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, ARYamaNaviFragment.cameraPhotoBmp, 0);
        }while (GLES20.glGetError() != GLES20.GL_NO_ERROR && ++counter<10);
        if(counter>2){
            final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey("CreateCount", counter);
            crashlytics.recordException(new RuntimeException("Sphere Mipmap Texture Create Error"));
        }
        counter=1;
        do {
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        } while (GLES20.glGetError() != GLES20.GL_NO_ERROR && ++counter<10);
        if(counter>2){
            final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey("CreateCount", counter);
            crashlytics.recordException(new RuntimeException("Sphere Mipmap Texture Create Error"));
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return texture[0];
    }

    /**
     * The last constructed view. Because it is static, createTexture(long) uses it from any thread
     * to reach that view's GL thread.
     */
    private static GLMainSurfaceView instance;
    /**
     * The static initializer loads native-lib when INSTANCE is first touched, so the native entry
     * points can link.
     */
    public static final class GLKTexture{
        private GLKTexture() {
        }
        public GLKTexture(int i) {
        }
        public final native void addTexture(long addr);
        public final native void createTexture(long addr);
        public static final GLKTexture INSTANCE;
        static {
            INSTANCE = new GLKTexture();
            System.loadLibrary("native-lib");
        }
    }
    private int layerID;
    @Nullable
    private Continuation bitmapcont;
    /**
     * Set by photoRender and cleared in onDrawFrame's finally, so a capture happens on exactly one
     * frame.
     */
    private boolean printOptionEnable;
    @Nullable
    private GLCameraSurfaceView cameraView;
    private native void initLayerCpp();
    private native void setLayerSizeCpp(int width, int height);
    private native void drawLayerCpp();
    private native void destroyLayerCpp();
    private native void photoRenderCpp0();
    private native void photoRenderCpp1();
    private native boolean is360PhotoModeCpp();
    private native void getRenderBufferCpp(int[] array, int width, int height);

    @NonNull
    private final GLSurfaceView.EGLConfigChooser getMainEGLConfig() {
        return (GLSurfaceView.EGLConfigChooser)this.mainEGLConfigLazy.getValue();
    }
    /**
     * Written by the holder callbacks and read on the GL thread, hence volatile.
     */
    private volatile boolean hasSurface;
    @NotNull
    private final Lazy mainEGLConfigLazy;

    private static MainChooser newMainChooser(GLMainSurfaceView view) {
        // requireNonNull throws if the view has no context.
        Context context = Objects.requireNonNull(view.getContext());
        return new MainChooser(context, 0);
    }

    @NotNull
    public static MainChooser createMainChooser(@NotNull GLMainSurfaceView view) {
        return newMainChooser(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey(TAG, "onConfigurationChanged");
        final Log log = Log.INSTANCE;
    }

    public void onDestroyView() {
        // The flag is cleared before the native layer is destroyed, so frames still queued skip
        // native drawing.
        this.hasSurface = false;
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey(TAG, "destroyView");
        this.destroyLayerCpp();
    }

    public void onDrawFrame(@NotNull GL10 gl) {
        // The thread is named so crash reports show which renderer a GL-thread trace came from.
        Thread.currentThread().setName("GLMainSurface::onDrawFrame");
        if (this.hasSurface) {
            // Photo pass: photoRenderCpp0, a layer draw, then an optional alpha reset in 360 mode
            // and a flush. After that the frame is read back and turned into a Bitmap, and
            // photoRenderCpp1 runs before the normal draw below.
            if (this.printOptionEnable) {
                this.photoRenderCpp0();
                this.drawLayerCpp();
                if(is360PhotoModeCpp())
                    this.clearAlpha((javax.microedition.khronos.opengles.GL10)gl);
                GLES20.glFlush();
                try {
                    int w = getWidth();
                    int h = getHeight();
                    final Log log = Log.INSTANCE;
                    int[] textureArray =new int[w*h];
                    final IntBuffer buf = IntBuffer.wrap(textureArray);
                    buf.position(0);
                    // glReadPixels writes rows bottom-up with bytes in R,G,B,A order.
                    // Bitmap.createBitmap reads each int as ARGB, and the array passes through
                    // getRenderBufferCpp before the Bitmap is built from it.
                    GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
                    getRenderBufferCpp(textureArray, w, h);
                    final Bitmap bmp = Bitmap.createBitmap(textureArray, w, h, Bitmap.Config.ARGB_8888);
                    bitmapcont.resumeWith(bmp);
                } catch (Exception e) {
                    e.printStackTrace();
                    final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.recordException(e);
                }finally {
                    // Cleared even when the read-back throws, so the capture is not retried on
                    // every following frame.
                    this.printOptionEnable = false;
                }
                this.photoRenderCpp1();
            }
            drawLayerCpp();
        }
        // Reported on every frame, even when there is no surface.
        ARYama.Companion.getInstance().finishDisplayMain();
    }
    /**
     * Writes alpha 1 to every pixel while leaving RGB untouched, so the captured image is opaque.
     * The mask is then reset so later draws write all channels.
     */
    private void clearAlpha(@NonNull GL10 gl){
        gl.glColorMask(false,false,false,true);
        gl.glClearColor(0.f,0.f,0.f,1.f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glColorMask(true,true,true,true);
    }
    /**
     * Resizes the native layer, then calls setScreen only when the "MAIN" fragment is first in its
     * manager's list. The context must be an ARYamaNaviActivity or the cast throws. The asserts
     * run only when assertions are enabled, so a missing fragment otherwise ends in a
     * NullPointerException.
     */
    public void onSurfaceChanged(@NotNull GL10 gl, int width, int height) {
        this.setLayerSizeCpp(width, height);
        final Log log = Log.INSTANCE;
        Context contexttmp = getContext();
        assert contexttmp != null;
        ARYamaNaviFragment fMain = (ARYamaNaviFragment)((ARYamaNaviActivity)contexttmp).getSupportFragmentManager().findFragmentByTag("MAIN");
        assert fMain != null;
        if (Objects.equals(fMain.getParentFragmentManager().getFragments().get(0), fMain))
            fMain.setScreen();
    }

    public void onSurfaceCreated(@NotNull GL10 gl, @NotNull EGLConfig config) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey(TAG, "onSurfaceCreated");
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glClearDepthf(1.0F);
        this.initLayerCpp();
        // Uses the view's current size. onSurfaceChanged follows with the surface's actual size.
        this.setLayerSizeCpp(this.getWidth(), this.getHeight());
    }

    @Nullable
    public final Object photoRender(@NotNull Continuation continuation) {
        SafeContinuation result = new SafeContinuation(IntrinsicsKt.intercepted(continuation), CoroutineSingletons.UNDECIDED);
        final Log log = Log.INSTANCE;
        this.bitmapcont = (Continuation)result;
        this.printOptionEnable = true;
        this.requestRender();
        return result.getOrThrow();
    }

    @Nullable
    public final GLCameraSurfaceView getCameraView() {
        return this.cameraView;
    }

    public final void setCameraView(@Nullable GLCameraSurfaceView cameraView) {
        this.cameraView = cameraView;
    }

    public void surfaceCreated(@NotNull SurfaceHolder holder) {
        // super runs first so GLSurfaceView's thread learns of the surface before frames are
        // allowed to draw.
        super.surfaceCreated(holder);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey(TAG, "created");
        this.hasSurface = true;
    }

    public void surfaceDestroyed(@NotNull SurfaceHolder holder) {
        // Cleared before super, whose GLSurfaceView handling waits for the GL thread to let go of
        // the surface, so frames drawn during teardown skip native drawing.
        this.hasSurface = false;
        super.surfaceDestroyed(holder);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey(TAG, "destroyed");
    }
    public void setPrintOptionEnable(boolean enable){
        this.printOptionEnable = enable;
    }
    public boolean getPrintOptionEnable(){
        return this.printOptionEnable;
    }


    public GLMainSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mainEGLConfigLazy = LazyKt.lazy(() -> createMainChooser(this));
        // The context factory and config chooser must be set before setRenderer, which
        // GLSurfaceView enforces. The chooser is skipped in the layout editor.
        this.setEGLContextFactory((EGLContextFactory) (new MyEGLContextFactory(0)));
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey(TAG, "init");
        if (!this.isInEditMode()) {
            FirebaseCrashlytics.getInstance().log("EGLConfigChooser[Main]:Start");
            this.setEGLConfigChooser(this.getMainEGLConfig());
            FirebaseCrashlytics.getInstance().log("EGLConfigChooser[Main]:End");
        }

        // Opaque: this view draws the camera texture itself (the camera view's renderer only hands
        // it on through the shared context), with the engine's overlay on top.
        this.getHolder().setFormat(PixelFormat.OPAQUE);
        this.setRenderer((Renderer) this);
        // In when-dirty mode frames draw only on requestRender, which is how photoRender triggers
        // its capture frame. Preserving the context on pause keeps textures built by the static
        // helpers.
        this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        this.setPreserveEGLContextOnPause(true);
        instance = (GLMainSurfaceView) this;
    }
    public GLMainSurfaceView(@NotNull Context context) {
        super(context);
        // Same setup as the attribute constructor, in the same required order.
        mainEGLConfigLazy = LazyKt.lazy(() -> createMainChooser(this));
        this.setEGLContextFactory((EGLContextFactory) (new MyEGLContextFactory(0)));
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey(TAG, "init");
        if (!this.isInEditMode()) {
            FirebaseCrashlytics.getInstance().log("EGLConfigChooser[Main]:Start");
            this.setEGLConfigChooser(this.getMainEGLConfig());
            FirebaseCrashlytics.getInstance().log("EGLConfigChooser[Main]:End");
        }

        this.getHolder().setFormat(PixelFormat.OPAQUE);
        this.setRenderer((Renderer)this);
        this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        this.setPreserveEGLContextOnPause(true);
        instance = (GLMainSurfaceView)this;
    }
    /**
     * Forwards to the static helpers. setBorder changes the padding for later getTextureSize and
     * createTexture calls, so a label should be sized and drawn under the same border value.
     */
    public static final class Companion {
        public final void setBorder(int argument){
            border=argument;
        }
        public final int getBorder(){
            return border;
        }
        public final int[] getTextureSize(@NotNull String text, int textSize, int style, boolean isVertical){
            return GLMainSurfaceView.getTextureSize(text,textSize,style,isVertical);
        }
        public final int[] getTextureSize(@NotNull String text, int textSize, boolean isVertical){
            return GLMainSurfaceView.getTextureSize(text, textSize, isVertical);
        }
        public final String getFullwidthString(@NotNull String text){
            return GLMainSurfaceView.getFullwidthString(text);
        }
        public final void createTexture(long addr){
            GLMainSurfaceView.createTexture(addr);
        }
        public final void createTexture(int id, @NotNull String text, int textSize,int style, int textWidth, int textHeight, int ascent, boolean isVertical){
            GLMainSurfaceView.createTexture(id, text, textSize, style, textWidth, textHeight, ascent, isVertical);
        }
        public final int createSphereTexture(){
            return GLMainSurfaceView.createSphereTexture();
        }
        private Companion() {
        }

        public Companion(int i) {
        }

    }
    public static final Companion Companion = new Companion();
    /**
     * Used as the Crashlytics key. Each lifecycle callback overwrites it, so a report shows the
     * last event reached.
     */
    private static final String TAG="GLMainSurfaceView";
}
