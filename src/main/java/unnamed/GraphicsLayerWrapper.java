/*
 * Implements a graphics layer by backing it with a child view of a container. Setters store each
 * value for the getters and push it to the view. Layer type is derived from the compositing and
 * render modes in updateLayerType. Clip bounds are applied lazily: changes set clipDirty, and draw
 * recomputes the bounds. configure attaches the view when needed, stores the draw block, density
 * and spec, then runs a draw pass through a dummy canvas. Rotation and translation getters always
 * return zero, and their resetters only write zero.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;

public final class GraphicsLayerWrapper implements GraphicsLayer {
    /**
     * Shared by all instances; configure swaps it in as the native canvas for its draw pass.
     */
    public static final DummyCanvas DUMMY_CANVAS = new DummyCanvas();
    public final GraphicsLayerView layer;
    public final Resources resources;
    public final CanvasHolder canvasHolder;
    public final ContainerView container;
    /**
     * Starts at 3; updateLayerType honours renderMode only while this is 3.
     */
    public byte compositingMode;
    public byte renderMode;
    public int left;
    public int top;
    /**
     * Packs width in the high 32 bits and height in the low 32 bits, as setPosition and setPivot
     * decode it.
     */
    public long size;
    public float alpha;
    public float scaleX;
    public float scaleY;
    public float elevation;
    public long ambientShadowColor;
    public long spotShadowColor;
    /**
     * True after setOutline gets a non-null outline; while set, clipping goes through the outline
     * rather than through clip bounds.
     */
    public boolean hasOutline;
    public boolean clipEnabled;
    public boolean usePivotCenter;
    public Paint paint;
    /**
     * While set, draw recomputes and applies the clip bounds.
     */
    public boolean clipDirty;
    public final Rect clipRect;

    public GraphicsLayerWrapper(ContainerView container) {
        CanvasHolder canvasHolder = new CanvasHolder();
        DrawParams drawParams = new DrawParams();
        this.container = container;
        this.canvasHolder = canvasHolder;
        this.layer = new GraphicsLayerView(this.container, this.canvasHolder, drawParams);
        Resources resources = this.container.getResources();
        this.resources = resources;
        this.clipRect = new Rect();
        this.container.addView(this.layer);
        // The view starts with no clip bounds.
        this.layer.setClipBounds((Rect)null);
        this.size = 0L;
        View.generateViewId();
        this.compositingMode = 3;
        this.renderMode = 0;
        this.alpha = 1.0F;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        // Both shadow colors start at the same default.
        this.spotShadowColor = this.ambientShadowColor = Size.DEFAULT;
    }

    @Override
    public float getCameraDistance() {
        DisplayMetrics dm = this.resources.getDisplayMetrics();
        // Inverse of setCameraDistance: the view's pixel distance is divided by the density dpi,
        // so 4800 at 480 dpi reads back as 10.
        return this.layer.getCameraDistance() / (float)dm.densityDpi;
    }

    @Override
    public void setCameraDistance(float value) {
        DisplayMetrics dm = this.resources.getDisplayMetrics();
        // For example, 10 at 480 dpi becomes 4800 on the view.
        float cameraDistance = value * (float)dm.densityDpi;
        this.layer.setCameraDistance(cameraDistance);
    }

    @Override
    public float getRotationX() {
        return 0.0F;
    }

    @Override
    public float getRotationY() {
        return 0.0F;
    }

    @Override
    public float getRotationZ() {
        return 0.0F;
    }

    @Override
    public float getScaleX() {
        return this.scaleX;
    }

    @Override
    public void setScaleX(float value) {
        this.scaleX = value;
        this.layer.setScaleX(value);
    }

    @Override
    public float getScaleY() {
        return this.scaleY;
    }

    @Override
    public void setScaleY(float value) {
        this.scaleY = value;
        this.layer.setScaleY(value);
    }

    @Override
    public float getAlpha() {
        return this.alpha;
    }

    @Override
    public void setAlpha(float value) {
        this.alpha = value;
        this.layer.setAlpha(value);
    }

    @Override
    public float getTranslationX() {
        return 0.0F;
    }

    @Override
    public void resetTranslationX() {
        this.layer.setTranslationX(0.0F);
    }

    @Override
    public float getTranslationY() {
        return 0.0F;
    }

    @Override
    public void resetTranslationY() {
        this.layer.setTranslationY(0.0F);
    }

    @Override
    public float getElevation() {
        return this.elevation;
    }

    @Override
    public void setElevation(float value) {
        this.elevation = value;
        this.layer.setElevation(value);
    }

    @Override
    public void resetRotationX() {
        this.layer.setRotationX(0.0F);
    }

    @Override
    public void resetRotationY() {
        this.layer.setRotationY(0.0F);
    }

    @Override
    public void resetRotationZ() {
        this.layer.setRotation(0.0F);
    }

    @Override
    public Matrix getMatrix() {
        return this.layer.getMatrix();
    }

    @Override
    public long getSpotShadowColor() {
        return this.spotShadowColor;
    }

    @Override
    public void setSpotShadowColor(long value) {
        // Below API 28 the call does nothing, and the getter keeps returning the previous value.
        if (Build.VERSION.SDK_INT >= 28) {
            this.spotShadowColor = value;
            GraphicsLayerView layer = this.layer;
            ViewApiHelper.setOutlineSpotShadowColor(ColorUtil.toArgb(value), layer);
        }
    }

    @Override
    public long getAmbientShadowColor() {
        return this.ambientShadowColor;
    }

    @Override
    public void setAmbientShadowColor(long value) {
        // Same API 28 gate as the spot shadow color.
        if (Build.VERSION.SDK_INT >= 28) {
            this.ambientShadowColor = value;
            GraphicsLayerView layer = this.layer;
            ViewApiHelper.setOutlineAmbientShadowColor(ColorUtil.toArgb(value), layer);
        }
    }

    @Override
    public int getCompositingMode() {
        return this.compositingMode;
    }

    @Override
    public void setCompositingMode(int value) {
        // Stored narrowed to a byte. The paint is created on first use and shared with
        // clearColorFilter and the layer type calls.
        this.compositingMode = (byte)value;
        Paint paint = this.paint;
        if (paint == null) {
            paint = new Paint();
            this.paint = paint;
        }

        // Any mode other than 3 makes updateLayerType switch to a hardware layer.
        paint.setXfermode(new PorterDuffXfermode(BlendModeUtil.toPorterDuffMode(value)));
        this.updateLayerType();
    }

    /**
     * Type 1 sets a hardware layer (LAYER_TYPE_HARDWARE); type 2 sets no layer and also disallows
     * the compositing layer; any other value sets no layer but allows it. The paint is passed in
     * every case, so blend and filter settings reach the view.
     */
    public final void applyLayerType(int type) {
        Paint paint = this.paint;
        GraphicsLayerView layer = this.layer;
        boolean canUseCompositingLayer = true;
        if (type == 1) {
            layer.setLayerType(2, paint);
        } else if (type == 2) {
            layer.setLayerType(0, paint);
            canUseCompositingLayer = false;
        } else {
            layer.setLayerType(0, paint);
        }

        layer.setCanUseCompositingLayer$ui_graphics(canUseCompositingLayer);
    }

    public final void updateLayerType() {
        byte renderMode = this.renderMode;
        // Render mode 1, or any compositing mode other than 3, forces type 1. For example, render
        // mode 2 with compositing mode 5 gives type 1, while render mode 2 with compositing mode 3
        // gives type 2.
        if (renderMode != 1 && this.compositingMode == 3) {
            this.applyLayerType(renderMode);
        } else {
            this.applyLayerType(1);
        }

    }

    @Override
    public int getRenderMode() {
        return this.renderMode;
    }

    @Override
    public void setRenderMode(int value) {
        this.renderMode = (byte)value;
        this.updateLayerType();
    }

    @Override
    public void release() {
        // Removes the view without requesting a layout; configure re-adds it when the parent is
        // missing.
        this.container.removeViewInLayout(this.layer);
    }

    @Override
    public void setPosition(int topLeft, int topRight, long position) {
        GraphicsLayerView layer = this.layer;
        // A new size re-lays out the view at the new rectangle. An unchanged size only shifts the
        // view by the difference from the stored left and top, with no layout.
        if (!PackedSize.areEqual(this.size, position)) {
            // Clip bounds depend on size, so a resize while clipping is active marks them dirty.
            if (this.clipEnabled || layer.getClipToOutline()) {
                this.clipDirty = true;
            }

            // For example, position 0x0000006400000032 gives width 100 and height 50.
            int width = (int)(position >> 32);
            int height = (int)(position & 4294967295L);
            layer.layout(topLeft, topRight, topLeft + width, topRight + height);
            this.size = position;
            // Keeps a centered pivot in step with the new size, after setPivot asked for an
            // unspecified pivot below API 28.
            if (this.usePivotCenter) {
                layer.setPivotX((float)width / 2.0F);
                layer.setPivotY((float)height / 2.0F);
            }
        } else {
            // For example, left moving from 10 to 15 shifts the view right by 5.
            int previous = this.left;
            if (previous != topLeft) {
                layer.offsetLeftAndRight(topLeft - previous);
            }

            previous = this.top;
            if (previous != topRight) {
                layer.offsetTopAndBottom(topRight - previous);
            }
        }

        // Stored so the next call can compute its offset.
        this.left = topLeft;
        this.top = topRight;
    }

    @Override
    public void setPivot(long value) {
        GraphicsLayerView layer = this.layer;
        // both halves set to the NaN pattern mark an unspecified pivot
        if ((0x7fffffff7fffffffL & value) == 9205357640488583168L) {
            // From API 28 the view's own pivot reset is used. Older versions center the pivot on
            // the current size and set usePivotCenter so setPosition re-centers it after a resize.
            if (Build.VERSION.SDK_INT >= 28) {
                ViewApiHelper.resetPivot(layer);
                return;
            }
            this.usePivotCenter = true;
            int width = (int)(this.size >> 32);
            layer.setPivotX((float)width / 2.0F);
            int height = (int)(this.size & 4294967295L);
            layer.setPivotY((float)height / 2.0F);
            return;
        }

        this.usePivotCenter = false;
        // Each half holds the raw float bits of one coordinate: the high half is x and the low
        // half is y.
        layer.setPivotX(Float.intBitsToFloat((int)(value >> 32)));
        layer.setPivotY(Float.intBitsToFloat((int)(value & 4294967295L)));
    }

    @Override
    public void setClip(boolean value) {
        // Clipping goes either to bounds (clipEnabled) or to the outline, never both: bounds when
        // no outline exists, outline when one does.
        boolean clipEnabled = value && !this.hasOutline;
        this.clipEnabled = clipEnabled;
        this.clipDirty = true;
        GraphicsLayerView layer = this.layer;
        clipEnabled = value && this.hasOutline;
        layer.setClipToOutline(clipEnabled);
    }

    @Override
    public ColorFilter getColorFilter() {
        return null;
    }

    @Override
    public void clearColorFilter() {
        Paint paint = this.paint;
        if (paint == null) {
            paint = new Paint();
            this.paint = paint;
        }

        // Recomputing the layer type passes the changed paint back to the view.
        paint.setColorFilter(null);
        this.updateLayerType();
    }

    @Override
    public void setOutline(Outline outline, long size) {
        GraphicsLayerView layer = this.layer;
        // invalidateOutline makes the view rebuild its outline from the stored one; the size
        // argument is unused.
        layer.outline = outline;
        layer.invalidateOutline();
        // Active clipping moves from bounds to the outline once an outline exists, and the bounds
        // clip is marked dirty so draw removes it.
        if ((this.clipEnabled || layer.getClipToOutline()) && outline != null) {
            layer.setClipToOutline(true);
            if (this.clipEnabled) {
                this.clipEnabled = false;
                this.clipDirty = true;
            }
        }

        // A null outline clears hasOutline but leaves the view's clip-to-outline setting as it
        // was.
        this.hasOutline = outline != null;
    }

    @Override
    public void draw(DrawScope scope) {
        GraphicsLayerView layer = this.layer;
        if (this.clipDirty) {
            Rect clip;
            // No clip bounds are applied when clipping is off or an outline does the clipping.
            // Otherwise the reused clipRect covers the view's full width and height.
            if (!this.clipEnabled && !layer.getClipToOutline() || this.hasOutline) {
                clip = null;
            } else {
                clip = this.clipRect;
                clip.left = 0;
                clip.top = 0;
                clip.right = layer.getWidth();
                clip.bottom = layer.getHeight();
            }
            layer.setClipBounds(clip);
        }

        Canvas emptyCanvas = Canvases.EMPTY;
        // Only a hardware-accelerated canvas draws the layer view; on a software canvas nothing is
        // drawn here. scope must be an AndroidCanvas.
        if (((AndroidCanvas) scope).nativeCanvas.isHardwareAccelerated()) {
            this.container.drawLayer(scope, layer, layer.getDrawingTime());
        }

    }

    @Override
    public void configure(Density density, LayoutDirection layoutDirection, GraphicsBlock block, LayerSpec layer) {
        GraphicsLayerView view = this.layer;
        ViewParent parent = view.getParent();
        ContainerView container = this.container;
        // After release the view has no parent, so it is re-added before use.
        if (parent == null) {
            container.addView(view);
        }

        view.density = density;
        view.layoutDirection = layoutDirection;
        view.layerSpec = layer;
        view.drawBlock = block;
        if (view.isAttachedToWindow()) {
            // Toggling INVISIBLE then VISIBLE makes the view invalidate itself with the new draw
            // block.
            view.setVisibility(4);
            view.setVisibility(0);

            try {
                // Swaps the dummy canvas into the shared AndroidCanvas for one drawLayer pass,
                // then puts the previous native canvas back.
                AndroidCanvas canvas = this.canvasHolder.androidCanvas;
                DummyCanvas dummy = DUMMY_CANVAS;
                Canvas previous = canvas.nativeCanvas;
                canvas.nativeCanvas = dummy;
                container.drawLayer(canvas, view, view.getDrawingTime());
                canvas.nativeCanvas = previous;
            } catch (ClassCastException ignored) {
            }
        }

    }
}
