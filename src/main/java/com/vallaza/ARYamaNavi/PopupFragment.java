/*
 * Shows a resizable sheet-style popup over a FrameLayout parent. The popup's free space sits in
 * the static posX/posY, which are shared by every PopupFragment: width is parent width minus posX,
 * and height is parent height minus posY. onViewCreated places the view from default ratios or
 * saved state, and adds a transparent background catcher plus two grabber handles. Touches on the
 * grabbers go through popupTouchListener, which resizes all sibling popups live with
 * setPopupViewWidth/setPopupViewHeight. On release, snapPopupView animates to one of the root
 * fragment's ratio stops, and a stop of 0 pops the back stack. Window insets are applied later, on
 * the main handler, as top and bottom padding.
 */
package com.vallaza.ARYamaNavi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import android.util.Pair;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * The first PopupFragment found in the parent fragment manager becomes rootFragment, and its ratio
 * and alignment getters drive the geometry of every popup in that manager.
 */
public class PopupFragment extends Fragment {

    /**
     * Both insets start at zero until onInsetsApplied stores real values. Until then, no status
     * bar or navigation bar padding is added.
     */
    private Insets statusBarInsets = Insets.of(0, 0, 0, 0);
    private Insets navigationBarInsets = Insets.of(0, 0, 0, 0);

    /**
     * Insets handling is posted through this main-looper handler. windowInsetsRunnable holds the
     * most recently posted runnable so that onDestroyView can remove it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable windowInsetsRunnable;

    /**
     * Set in onViewCreated and read by nearly every sizing path, so it must be assigned before any
     * touch, snap or layout callback runs.
     */
    PopupFragment rootFragment;
    /**
     * Invoked from onDestroy after the superclass has run.
     */
    private Function0 callback;

    /**
     * A full-size transparent view inserted just below the popup; tapping it pops the back stack.
     * snapPopupView uses its size as the parent size.
     */
    private View backgroundView;
    private View grabberH, grabberV;

    /**
     * Raw touch position and view size recorded on ACTION_DOWN. Drag deltas and the snap start
     * ratio are measured against them.
     */
    private float baseX, baseY;
    private int baseSizeX, baseSizeY;
    private float baseOriginX, baseOriginY;

    /**
     * checkF means the gesture is still being classified. dragF means it resizes the popup.
     * swipeXF means the horizontal axis won. actionDownF turns the next MOVE into a DOWN after an
     * up or cancel.
     */
    private boolean checkF;
    private boolean dragF;
    private boolean swipeXF;
    private boolean actionDownF;

    /**
     * movements holds entries of (time in ms, (rawX, rawY)). recordMovement trims them to roughly
     * the last 200 ms, and they feed the release velocity.
     */
    private final int maxTimeWindow = 200;
    private final List<Pair> movements = new ArrayList<>();

    /**
     * Read from resources in onViewCreated; when its blue channel is above 128, the status bar
     * icon appearance is switched with the popup state.
     */
    int toolbarColor;

    /**
     * The value scales posX into the view's x: left gives 0, center gives posX/2, and right gives
     * posX, which pins the popup to the parent's right edge.
     */
    public enum PopupAlignH {
        left(0.0f), center(0.5f), right(1.0f);

        private final float value;
        PopupAlignH(float v) { value = v; }
        public final float getValue() { return value; }
    }

    /**
     * Same scaling for y; the code uses bottom, whose value of 1.0 makes y equal to posY.
     */
    public enum PopupAlignV {
        top(0.0f), center(0.5f), bottom(1.0f);

        private final float value;
        PopupAlignV(float v) { value = v; }
        public final float getValue() { return value; }
    }

    private Function0 onEnterAnimationEnd;
    private Function0 onExitAnimationEnd;
    public static final Companion Companion = new Companion();

    /**
     * Static, so it is shared by all instances; it records that the previous onCreateAnimation
     * call received no animation resource.
     */
    private static boolean nonextanim = false;

    /**
     * Holds a Display rotation value from getRotation; 1 and 3 are the 90 and 270 degree
     * rotations.
     */
    private int orientation;

    /**
     * Rotations 0 and 2 count as portrait; only 1 and 3 are rejected, so any other value also
     * counts as portrait.
     */
    public final boolean isPortrait() {
        return orientation != 1 && orientation != 3;
    }

    public final boolean isLandscape() {
        return orientation != 0 && orientation != 2;
    }

    /**
     * In portrait the default popup covers 90% of the parent height, e.g. 1800 of 2000 px, leaving
     * posY at 200.
     */
    public float getDefaultHeightRatio() {
        return isPortrait() ? 0.9f : 1.0f;
    }
    /**
     * In landscape the default width is 70% of the parent, e.g. 1400 of 2000 px, so posX is 600.
     */
    public float getDefaultWidthRatio() {
        return isPortrait() ? 1.0f : 0.7f;
    }

    /**
     * Returning null disables horizontal dragging and snapping and keeps the vertical grabber
     * invisible.
     */
    public float[] getWidthRatios() {
        return null;
    }

    /**
     * Stops are fractions of the parent height that a release can snap to; a stop of 0.0 closes
     * the popup.
     */
    public float[] getHeightRatios() {
        return isPortrait()
                ? new float[]{0.0f, 0.9f, 1.0f}
                : new float[]{0.0f, 1.0f};
    }

    public PopupAlignH getPopupAlignmentX() { return PopupAlignH.center; }
    public final PopupAlignV getPopupAlignmentY() { return PopupAlignV.bottom; }

    /**
     * Static and shared across instances, and also exposed through Companion. posX and posY are
     * the parent's width and height minus the popup's width and height.
     */
    static float posX = 0.0f;
    static float posY = 0.0f;

    /**
     * Divides by display density, e.g. 300 px at density 3.0 gives 100 dp.
     */
    private float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * On API 34 and above, the rotation comes from display 0 through DisplayManager; below that,
     * it comes from WindowManager's default display.
     */
    private int getSurfaceRotation() {
        if (Build.VERSION.SDK_INT >= 34) {
            Object systemService = requireContext().getApplicationContext().getSystemService("display");
            Objects.requireNonNull(systemService);
            return ((DisplayManager) systemService).getDisplay(0).getRotation();
        } else {
            Object systemService2 = requireContext().getApplicationContext().getSystemService("window");
            Objects.requireNonNull(systemService2);
            return ((WindowManager) systemService2).getDefaultDisplay().getRotation();
        }
    }

    /**
     * Returns the same rotation as getSurfaceRotation. setPopupViewWidth uses it to choose which
     * side the vertical grabber is anchored to.
     */
    public final int getScreenOrientation() {
        if (Build.VERSION.SDK_INT >= 34) {
            Object systemService = requireContext().getApplicationContext().getSystemService("display");
            Objects.requireNonNull(systemService);
            return ((DisplayManager) systemService).getDisplay(0).getRotation();
        } else {
            Object systemService2 = requireContext().getApplicationContext().getSystemService("window");
            Objects.requireNonNull(systemService2);
            return ((WindowManager) systemService2).getDefaultDisplay().getRotation();
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        // The new parent size is known only after the next layout, so the position is recomputed
        // in a one-shot global layout listener.
        super.onConfigurationChanged(newConfig);
        View view = getView();
        ViewTreeObserver viewTreeObserver = view != null ? view.getViewTreeObserver() : null;
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public final void onGlobalLayout() {
                            View view1 = PopupFragment.this.getView();
                            if (view1 != null) {
                                ViewTreeObserver viewTreeObserver2 = view1.getViewTreeObserver();
                                if (viewTreeObserver2 != null) {
                                    // Removing the listener first keeps the recompute to a single
                                    // run per configuration change.
                                    viewTreeObserver2.removeOnGlobalLayoutListener(this);
                                }
                            }
                            Companion companion = PopupFragment.Companion;

                            View v1 = PopupFragment.this.getView();
                            ViewParent parent = v1 != null ? v1.getParent() : null;
                            FrameLayout parentLayout = parent instanceof FrameLayout ? (FrameLayout) parent : null;

                            float parentWidth = parentLayout != null ? parentLayout.getWidth() : 0.0f;
                            // For example, a parent 2000 px wide with a 0.7 width ratio gives posX
                            // = 600. Any custom size from an earlier drag is reset to the
                            // defaults.
                            float x = (1.0f - PopupFragment.this.rootFragment.getDefaultWidthRatio()) * parentWidth;

                            companion.setPosX(x);

                            View v2 = PopupFragment.this.getView();
                            ViewParent parent2 = v2 != null ? v2.getParent() : null;
                            FrameLayout parentLayout2 = parent2 instanceof FrameLayout ? (FrameLayout) parent2 : null;

                            float parentHeight = parentLayout2 != null ? parentLayout2.getHeight() : 0.0f;
                            // For example, a parent 2000 px tall with a 0.9 height ratio gives
                            // posY = 200.
                            float y = (1.0f - PopupFragment.this.rootFragment.getDefaultHeightRatio()) * parentHeight;

                            companion.setPosY(y);

                            View v = PopupFragment.this.getView();
                            if (v != null) {
                                // With center alignment and posX = 600, the view's x becomes 300.
                                v.setX(companion.getPosX() * PopupFragment.this.rootFragment.getPopupAlignmentX().getValue());
                            }

                            View v3 = PopupFragment.this.getView();
                            if (v3 != null) {
                                v3.setY(companion.getPosY() * PopupAlignV.bottom.getValue());
                            }

                            View grabberH = PopupFragment.this.grabberH;
                            if (grabberH != null) {
                                grabberH.setVisibility(0);
                                View grabberV = PopupFragment.this.grabberV;
                                if (grabberV != null) {
                                    // The visibility codes are VISIBLE (0) and INVISIBLE (4); the
                                    // vertical grabber shows only when the root defines width
                                    // stops.
                                    grabberV.setVisibility(PopupFragment.this.rootFragment.getWidthRatios() == null ? 4 : 0);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("grabberV");
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("grabberH");
                            }
                        }
                    }
            );
        }
        // This runs synchronously, before the deferred listener fires, so this fragment's ratio
        // getters already see the new rotation when the listener reads them.
        orientation = getSurfaceRotation();
    }

    @Override
    public final Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        FirebaseCrashlytics.getInstance().log("onCreateAnimation:" + transit + " " + enter + " " + nextAnim + " " + nonextanim);
        if (nextAnim == 0) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Popup onCreateAnimation in"));
            // The flag stays set until a later call arrives with a real animation, and that call
            // records a second event.
            nonextanim = true;

            if (enter) {
                Function0 action1 = onEnterAnimationEnd;
                if (action1 != null) {
                    action1.invoke();
                }
            } else {
                Function0 action2 = onExitAnimationEnd;
                if (action2 != null) {
                    action2.invoke();
                }
            }
            // The callbacks have already run above, so the superclass result is returned
            // untouched.
            return super.onCreateAnimation(transit, enter, nextAnim);
        }

        if (nonextanim) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Popup onCreateAnimation out"));
            nonextanim = false;
        }
        Context context = getContext();

        Animation anim = AnimationUtils.loadAnimation(context, nextAnim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                if (enter) {
                    Function0 onEnterAnimationEnd = getOnEnterAnimationEnd();
                    if (onEnterAnimationEnd != null) {
                        onEnterAnimationEnd.invoke();
                    }
                } else {
                    Function0 onExitAnimationEnd = getOnExitAnimationEnd();
                    if (onExitAnimationEnd != null) {
                        onExitAnimationEnd.invoke();
                    }
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
        return anim;
    }

    @Override
    public void onDestroy() {
        // The destroy callback fires only after the superclass teardown.
        super.onDestroy();
        Function0 callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removing the pending insets runnable keeps it from resizing views of a fragment whose
        // view is gone.
        Runnable runnable = windowInsetsRunnable;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        View view = backgroundView;
        if (view != null) {
            ViewParent parent = view.getParent();
            // The background view is expected to still be attached to a ViewGroup at this point.
            Objects.requireNonNull(parent, "null cannot be cast to non-null type android.view.ViewGroup");
            ViewGroup viewGroup = (ViewGroup) parent;
            View view1 = backgroundView;
            if (view1 != null) {
                viewGroup.removeView(view1);
                // Leaving the popup restores the status bar appearance by clearing the flag with
                // mask 8 (APPEARANCE_LIGHT_STATUS_BARS) and value 0, on API 30 and above.
                if (Color.blue(toolbarColor) > 128) {
                    Window window = requireActivity().getWindow();
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowInsetsController controller = window.getInsetsController();
                        if (controller != null) {
                            controller.setSystemBarsAppearance(0, 8);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the shared static offsets, not per-instance state; onViewCreated reads them
        // back under the same keys.
        outState.putFloat("POPUPX", posX);
        outState.putFloat("POPUPY", posY);
    }

    private static final void onBackgroundClick(PopupFragment fragment, View view) {
        // Pops the top back stack entry synchronously, which normally removes this popup.
        fragment.getParentFragmentManager().popBackStackImmediate();
    }

    private static final WindowInsetsCompat onApplyInsets(PopupFragment fragment, View v, WindowInsetsCompat insets) {
        // The insets are handled on a later main-loop turn, after the current layout pass. They
        // are returned unchanged so that children still receive them.
        Runnable insetsRunnable = () -> onInsetsApplied(fragment, insets);
        fragment.windowInsetsRunnable = insetsRunnable;
        fragment.handler.post(insetsRunnable);
        return insets;
    }

    private static final void onInsetsApplied(PopupFragment fragment, WindowInsetsCompat insets) {
        // Type 1 is status bars and type 2 is navigation bars in WindowInsetsCompat.Type.
        Insets statusInsets = insets.getInsets(1);
        fragment.statusBarInsets = statusInsets;
        Insets navInsets = insets.getInsets(2);
        fragment.navigationBarInsets = navInsets;

        View view = fragment.getView();
        if (view != null) {
            ViewParent parent = view.getParent();
            FrameLayout parentLayout = (FrameLayout) parent;
            // Re-applies the current size so that the new padding takes effect. For example, with
            // a parent of 1080x2000, posX 0 and posY 200, the size is 1080x1800. The parent is
            // cast to FrameLayout without a check.
            fragment.setPopupViewWidth((int) (parentLayout.getWidth() - PopupFragment.posX));
            fragment.setPopupViewHeight((int) (parentLayout.getHeight() - PopupFragment.posY));
        }
    }

    private static final boolean onTouchH(PopupFragment fragment, View v, MotionEvent event) {
        // Both grabbers share one gesture handler, so a drag from either one can resize along
        // either axis.
        return fragment.popupTouchListener(v, event);
    }

    private static final boolean onTouchV(PopupFragment fragment, View v, MotionEvent event) {
        return fragment.popupTouchListener(v, event);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The rotation must be stored before the ratio getters below are used.
        orientation = getSurfaceRotation();
        grabberH = new View(requireContext());
        grabberV = new View(requireContext());

        rootFragment = this;
        // getFragments lists fragments in the order they were added, so the earliest PopupFragment
        // wins, and that may be this one.
        for (Fragment fragment : (List<Fragment>) getParentFragmentManager().getFragments()) {
            if (fragment instanceof PopupFragment) {
                rootFragment = (PopupFragment) fragment;
                break;
            }
        }

        View backgroundView = new View(requireContext());
        backgroundView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        backgroundView.setBackgroundColor(Color.TRANSPARENT);
        backgroundView.setOnClickListener(v -> onBackgroundClick(this, v));
        this.backgroundView = backgroundView;

        if (view.getParent() == null) {
            FirebaseCrashlytics.getInstance().log("view:" + view + " parent is null");
            FirebaseCrashlytics.getInstance().recordException(new Throwable("view parent is null"));
        }

        ViewParent viewParent = view.getParent();
        // When the view has no parent, the background is added inside the view itself instead.
        ViewGroup viewGroup = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
        if (viewGroup == null) {
            viewGroup = (ViewGroup) view;
        }
        // Inserting at the popup's own index pushes the popup one slot later, so the background
        // draws beneath it and catches only taps outside it.
        viewGroup.addView(this.backgroundView, viewGroup.indexOfChild(view));

        if (rootFragment == null) Intrinsics.throwUninitializedPropertyAccessException("rootFragment");
        // Only the root popup resets posX/posY from the default ratios. Popups opened later
        // inherit the root's current shared offsets.
        if (rootFragment.equals(this)) {
            ViewParent p = view.getParent();
            FrameLayout parentLayout = p instanceof FrameLayout ? (FrameLayout) p : null;
            float parentWidth = parentLayout != null ? parentLayout.getWidth() : 0.0f;
            posX = (1.0f - rootFragment.getDefaultWidthRatio()) * parentWidth;

            ViewParent p2 = view.getParent();
            FrameLayout parentLayout2 = p2 instanceof FrameLayout ? (FrameLayout) p2 : null;
            float parentHeight = parentLayout2 != null ? parentLayout2.getHeight() : 0.0f;
            posY = (1.0f - rootFragment.getDefaultHeightRatio()) * parentHeight;
        }

        float savedPosX = posX;
        // Saved values win over the defaults after recreation; without a saved state, the values
        // just computed are kept.
        posX = savedInstanceState != null ? savedInstanceState.getFloat("POPUPX", savedPosX) : savedPosX;
        float savedPosY = posY;
        posY = savedInstanceState != null ? savedInstanceState.getFloat("POPUPY", savedPosY) : savedPosY;
        view.setX(posX);
        view.setY(posY);

        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> onApplyInsets(this, v, insets));
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                   @Override
                   public final void onGlobalLayout() {
                       ViewGroup.LayoutParams params = view.getLayoutParams();
                        // Computed once on the first layout, e.g. a view 2000 px tall at y 200
                        // gets a layout height of 1800.
                        int contentHeight = (int) (view.getHeight() - view.getY());
                       // 콘텐츠 절대 높이 설정
                       params.height = contentHeight;

                       view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
               }
        );

        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                // When the default width ratio is below 1, the radius is a flat 32 px. Otherwise
                // it is min(32, posY) scaled by density, so the corners flatten as the popup
                // reaches the top; for example, posY 10 at density 3 gives 30 px.
                float radiusValue = rootFragment.getDefaultWidthRatio() < 1.0f
                        ? 32.0f
                        : Math.min(32.0f, PopupFragment.posY) * view.getResources().getDisplayMetrics().density;
                int width = view.getWidth();
                // The outline is extended down by the radius, so the bottom corners fall outside
                // the view and only the top corners show as rounded.
                int height = ((int) radiusValue) + view.getHeight();
                outline.setRoundRect(0, 0, width, height, radiusValue);
            }
        });

        FrameLayout grabberLayout = new FrameLayout(requireContext());
        grabberLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The grabber overlay fills the popup and is raised above its content so that the handles
        // receive touches first.
        grabberLayout.setElevation(4.0f);

        // The horizontal grabber is 60x120 dp, centered horizontally (gravity 1), with a top
        // margin of -55 dp so most of it sits above the popup's top edge.
        grabberH.setLayoutParams(new FrameLayout.LayoutParams(dpToPx(60), dpToPx(120)));
        FrameLayout.LayoutParams layoutParamsH = (FrameLayout.LayoutParams) grabberH.getLayoutParams();
        layoutParamsH.gravity = 1;
        layoutParamsH.topMargin = -dpToPx(55);
        grabberH.setLayoutParams(layoutParamsH);
        grabberH.setBackgroundResource(R.drawable.grabber_horizontal);
        grabberH.setOnTouchListener((v, event) -> onTouchH(this, v, event));
        grabberH.setClickable(true);

        // The vertical grabber gets its size, gravity and margins later, from setPopupViewWidth.
        grabberV.setElevation(10.0f);
        grabberV.setBackgroundResource(R.drawable.grabber_vertical);
        grabberV.setOnTouchListener((v, event) -> onTouchV(this, v, event));
        grabberV.setClickable(true);

        grabberH.setVisibility(View.VISIBLE);
        grabberV.setVisibility(rootFragment.getWidthRatios() != null ? View.VISIBLE : View.INVISIBLE);

        grabberLayout.addView(grabberH);
        grabberLayout.addView(grabberV);
        ((ViewGroup) view).addView(grabberLayout);

        // Must be read before any snap or onDestroyView compares its blue channel.
        toolbarColor = requireContext().getColor(R.color.colorToolbar);
    }

    public final int dpToPx(int dp) {
        // The result is truncated, e.g. 55 dp at density 2.625 gives 144 px.
        return (int) (dp * requireContext().getResources().getDisplayMetrics().density);
    }

    // region snap
    public final void dismiss() {
        // Passing the view's own width and height as the velocities makes the current ratio (size
        // - velocity) / parent equal 0. The snap then lands on the 0 stop, and the popup animates
        // closed and pops.
        View v = requireView();
        // Horizontal dismissal is kept only if the last gesture was horizontal and the root
        // defines width stops; otherwise the vertical stops are used.
        swipeXF = swipeXF && rootFragment.getWidthRatios() != null;
        snapPopupView(v.getWidth(), v.getHeight()); // 스냅 요청
    }

    /**
     * Called on rootFragment after a horizontal snap to a non-zero ratio. Override it to react to
     * the new width fraction.
     */
    public void popupViewSnapX(float width) {}

    /**
     * Called on rootFragment after a vertical snap to a non-zero ratio, with the chosen height
     * fraction.
     */
    public void popupViewSnapY(float height) {}

    private void snapPopupView(final float velocityX, final float velocityY) {
        // The velocities are pixel offsets taken from the current size. The start ratio uses the
        // base size from ACTION_DOWN, while the current ratio uses the live view size shadowed
        // locally.
        View fragmentView = requireView();
        int baseSizeX = fragmentView.getWidth();
        int baseSizeY = fragmentView.getHeight();

        int parentWidth = backgroundView.getWidth();
        int parentHeight = backgroundView.getHeight();
        float[] stopsRatio = null;
        float startRatio = 0;
        float currentRatio = 0;
        if (swipeXF) {
            stopsRatio = rootFragment.getWidthRatios();
            startRatio = (float) this.baseSizeX / parentWidth;
            // For example, with parent 2000, a live width of 1400 and velocityX 400, currentRatio
            // = (1400 - 400) / 2000 = 0.5.
            currentRatio = (float) (baseSizeX - velocityX) / parentWidth;
        } else {
            stopsRatio = rootFragment.getHeightRatios();
            startRatio = (float) this.baseSizeY / parentHeight;
            currentRatio = (float) (baseSizeY - velocityY) / parentHeight;
        }

        if (stopsRatio != null) {
            // snapRatio starts at the gesture's starting ratio, so a release with no stop accepted
            // springs back to where the drag began.
            Ref.FloatRef snapRatio = new Ref.FloatRef();
            snapRatio.element = startRatio;
            // maxAxis divides the acceptance distance by 0.2 until a stop is accepted, and it
            // becomes 1 afterwards.
            float maxAxis = 0.2f;

            float[] ratios = stopsRatio;
            int length = ratios.length;
            int i = 0;
            while (i < length) {
                float it = ratios[i];
                // A stop is considered only in the direction of movement: when shrinking it must
                // be below start - 0.01, and when growing it must be above start + 0.01. It is
                // also considered only while the current snap is at least 0.01 away from the
                // current ratio.
                if ((!(currentRatio < startRatio) || !(startRatio - 0.01f <= it)) && ((!(it <= 0.01f + startRatio) || !(startRatio <= currentRatio)) && Math.abs(snapRatio.element - currentRatio) >= 0.01d)) {
                    float distance = it - currentRatio;
                    float v = snapRatio.element - currentRatio;
                    // func is 0.2 when the stop lies on the other side of currentRatio from the
                    // present snap target, which widens acceptance fivefold. Example with stops
                    // {0, 0.9, 1}, start 0.9: a current ratio of 0.7 gives |−0.7| < 0.2 / 0.2, so
                    // the 0 stop is chosen. A current ratio of 0.85 gives 0.85 ≥ 0.05 / 0.2, so
                    // the popup springs back to 0.9.
                    float func = (distance / v) < 0.0f ? maxAxis : 1.0f;
                    if (StrictMath.abs(distance) < StrictMath.abs(v) / func) {
                        snapRatio.element = it;
                        maxAxis = 1.0f;
                    }
                }
                i++;
            }

            View view = getView();
            if (view != null) {
                if (swipeXF) {
                    ViewParent parent = view.getParent();
                    FrameLayout parentLayout = parent instanceof FrameLayout ? (FrameLayout) parent : null;
                    int parentOrientation = parentLayout != null ? parentLayout.getWidth() : 0;

                    int finalParentOrientation = parentOrientation;

                    // Animates the width over 350 ms from the live width to parent width times the
                    // chosen ratio.
                    ValueAnimator animator = ValueAnimator.ofInt(view.getWidth(), (int) (parentOrientation * snapRatio.element));
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator animator2) {
                            Object animatedValue = animator2.getAnimatedValue();
                            int value = (Integer) animatedValue;
                            // posX is kept equal to the free horizontal space on every frame so
                            // that setPopupViewWidth positions the siblings consistently.
                            PopupFragment.posX = finalParentOrientation - (float) value;
                            setPopupViewWidth(value);
                        }
                    });
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public final void onAnimationCancel(Animator animator2) {
                        }

                        @Override
                        public final void onAnimationEnd(Animator animator2) {
                            if (snapRatio.element == 0.0f) {
                                // The pop is skipped after state is saved, since popping then is
                                // not allowed; posX is still reset so that the next popup starts
                                // from zero.
                                if (isAdded() && !(getParentFragmentManager().isStateSaved())) {
                                    getParentFragmentManager().popBackStackImmediate();
                                }
                                PopupFragment.posX = 0.0f;
                            } else {
                                rootFragment.popupViewSnapX(snapRatio.element);
                            }
                        }

                        @Override
                        public final void onAnimationRepeat(Animator animator2) {
                        }

                        @Override
                        public final void onAnimationStart(Animator animator2) {
                        }
                    });
                    animator.setDuration(350L);
                    animator.start();

                } else {

                    ViewParent p = view.getParent();
                    FrameLayout parentLayout = p instanceof FrameLayout ? (FrameLayout) p : null;
                    int parentVerticalSize = parentLayout != null ? parentLayout.getHeight() : 0;
                    int finalParentVerticalSize = parentVerticalSize;
                    // Same as the horizontal branch, but for height and posY, e.g. parent 2000 and
                    // ratio 0.9 animate toward 1800 px.
                    ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), (int) (parentVerticalSize * snapRatio.element));
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator animator2) {
                            Object animatedValue = animator2.getAnimatedValue();
                            int value = (Integer) animatedValue;
                            PopupFragment.posY = finalParentVerticalSize - (float) value;
                            setPopupViewHeight(value);
                        }
                    });

                    // The window is fetched once, before the animation starts, and the end
                    // listener uses it.
                    Window window = requireActivity().getWindow();
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                        }

                        @Override
                        public final void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (snapRatio.element == 0.0f) {
                                if (isAdded() && !(getParentFragmentManager().isStateSaved())) {
                                    getParentFragmentManager().popBackStackImmediate();
                                }
                                PopupFragment.Companion.setPosY(0.0f);
                            } else {
                                rootFragment.popupViewSnapY(snapRatio.element);
                            }

                            if (Color.blue(toolbarColor) > 128) {
                                if (Build.VERSION.SDK_INT >= 30) {
                                    // 검은색 아이콘으로 설정 (LIGHT_STATUS_BAR 플래그)
                                    int lightStatusBarFlag = (snapRatio.element == 1.0f)
                                            ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                                            : 0;
                                    WindowInsetsController controller = window.getInsetsController();
                                    if (controller != null) {
                                        controller.setSystemBarsAppearance(lightStatusBarFlag, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                                    }
                                }
                            }
                        }
                    });
                    animator.setDuration(350);
                    animator.start();
                }
            }
        }
    }
    // endregion

    private void setPopupViewWidth(int px) {
        // Skipped while the fragment is detached or after state is saved, so mid-animation frames
        // after a save change nothing.
        if (!isAdded() || getParentFragmentManager().isStateSaved()) {
            return;
        }
        ArrayList arrayList = new ArrayList();

        // Every PopupFragment in the manager is resized together, so stacked popups keep the same
        // width.
        for (Fragment fragment : (List<Fragment>) getParentFragmentManager().getFragments()) {
            if (fragment instanceof PopupFragment) {
                arrayList.add(fragment);
            }
        }
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            Fragment sibling = (Fragment) iterator.next();
            View fragmentView = sibling.getView();
            if (fragmentView != null) {
                // --- 1. 가로 너비 설정 ---
                ViewGroup.LayoutParams params = fragmentView.getLayoutParams();
                params.width = px;
                fragmentView.setLayoutParams(params);

                // For example, with posX 600 and center alignment, each sibling's x is 300.
                float x = PopupFragment.posX * rootFragment.getPopupAlignmentX().getValue();
                fragmentView.setX(x);
            }
        }

        View view = grabberV;
        if (view != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dpToPx(120), dpToPx(60));

            int verticalGrabberOrientation = getScreenOrientation();
            // Gravity 19 is CENTER_VERTICAL|LEFT and 21 is CENTER_VERTICAL|RIGHT. The right side
            // is used only at rotation 3.
            if (verticalGrabberOrientation != 3) {
                lp.gravity = 19;
            } else {
                lp.gravity = 21;
            }

            // requireView throws when the fragment has no view, so the grabber is only
            // repositioned while the view exists.
            requireView();
            // The margin is -min(posX - max(0, parentWidth / 15 - 55 dp), 55 dp). For example, at
            // density 3 with a parent 2000 px wide, 133 - 165 clamps to 0. posX 600 then gives
            // -165, so the grabber hangs 55 dp outside the edge, while posX 0 keeps it inside.
            // FrameLayout applies only the margin on the gravity's side.
            lp.leftMargin = -Math.min((int)PopupFragment.posX - Math.max(0, backgroundView.getWidth() / 15 - dpToPx(55)), dpToPx(55));
            lp.rightMargin = -Math.min((int)PopupFragment.posX - Math.max(0, backgroundView.getWidth() / 15 - dpToPx(55)), dpToPx(55));
            view.setLayoutParams(lp);
        }
    }

    private void setPopupViewHeight(int px) {
        // Skipped while the fragment is detached or after state is saved, so late animation frames
        // change nothing.
        if (!isAdded() || getParentFragmentManager().isStateSaved()) {
            return;
        }
        Iterator iterator = getParentFragmentManager().getFragments().iterator();
        while (iterator.hasNext()) {
            Fragment sibling = (Fragment) iterator.next();
            if (!(sibling instanceof PopupFragment)) {
                continue;
            }
            try {
                int adjustedTopMargin;
                View fragmentView = ((PopupFragment)sibling).getView();
                if (fragmentView != null) {
                    // --- 2. 세로 높이 설정 ---
                    ViewGroup.LayoutParams params = fragmentView.getLayoutParams();
                    // Every sibling popup gets the same height and y, with y taken from the shared
                    // posY.
                    params.height = px;
                    fragmentView.setLayoutParams(params);
                    fragmentView.setY(PopupFragment.posY);

                    // 상단 패딩 조정로직
                    adjustedTopMargin = Math.max(0, statusBarInsets.top - (int)PopupFragment.posY);
                    int topPadding = adjustedTopMargin;

                    ((PopupFragment)sibling).getView();
                    // The bottom padding always equals the navigation bar inset, whatever the
                    // height.
                    fragmentView.setPadding(fragmentView.getPaddingLeft(), topPadding, fragmentView.getPaddingRight(), navigationBarInsets.bottom);
                    fragmentView.invalidate();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The touch passes through classification (checkF), then live resizing (dragF), then a snap on
     * ACTION_UP. The return value is true only for events that belong to a drag. The context
     * parameter is the touched view, usually a grabber.
     */
    public final boolean popupTouchListener(View context, MotionEvent event) {
        int action = event.getAction();
        View fragmentView = getView();
        if (fragmentView == null) {
            return false;
        }
        // A move right after an up/cancel starts a new gesture
        if (actionDownF && action == MotionEvent.ACTION_MOVE) {
            actionDownF = false;
            action = MotionEvent.ACTION_DOWN;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The DOWN sample starts the velocity history that ACTION_UP reads.
                recordMovement(event);

                baseX = event.getRawX();
                baseY = event.getRawY();

                // The base sizes and raw position are the reference for every later MOVE, for the
                // CANCEL restore and for snapPopupView's start ratio.
                baseSizeX = requireView().getWidth();
                baseSizeY = requireView().getHeight();
                baseOriginX = requireView().getX();
                baseOriginY = requireView().getY();

                checkF = true;
                dragF = false;
                break;

            case MotionEvent.ACTION_MOVE:
                recordMovement(event);

                if (checkF) {
                    float dx = event.getRawX() - baseX;
                    float dy = event.getRawY() - baseY;

                    float distanceX = dx * dx;
                    float distanceY = dy * dy;

                    // A squared distance above 100 means the finger moved more than 10 px, and the
                    // larger axis component decides whether the swipe is horizontal.
                    if (distanceX + distanceY > 100) {
                        swipeXF = distanceX > distanceY;

                        // A horizontal swipe drags only when width stops exist. Otherwise dragF
                        // stays false, and checkF stays true, so later moves are classified again.
                        if (swipeXF && rootFragment.getWidthRatios() != null) {
                            dragF = true;

                        } else if (!swipeXF) {

                            // If the touched view can scroll up, the gesture is left to it for
                            // good. If it cannot scroll either way, or it is at its top and the
                            // finger moved down, the gesture becomes a drag.
                            if (context.canScrollVertically(-1)) {
                                checkF = false;

                            } else if (!context.canScrollVertically(-1) && !context.canScrollVertically(1)) {
                                dragF = true;

                            } else if (!context.canScrollVertically(-1) && event.getRawY() > baseY) {
                                dragF = true;
                            }
                        }
                        if (dragF) {
                            // Once dragging, classification stops for the rest of the gesture.
                            checkF = false;
                        }
                    }
                }

                if (dragF) {
                    float newSize;
                    int finalSizeParent;
                    float scaleFactor;
                    int boundedSize;
                    int containerSize;

                    if (swipeXF) {
                        ViewParent parent = requireView().getParent();
                        FrameLayout parentLayout = parent instanceof FrameLayout ? (FrameLayout) parent : null;
                        containerSize = parentLayout != null ? parentLayout.getWidth() : 0;

                        // The width is clamped between 0 and the parent width.
                        boundedSize = (int) (containerSize * 100.0f) / 100;
                        newSize = (int) (containerSize * 0.0f) / 100;

                        // With left alignment the popup grows rightward, so the drag delta is
                        // inverted. For center, base 1400 and a 100 px drag left, the width
                        // becomes 1500 and posX becomes 500 in a 2000 px parent.
                        scaleFactor = rootFragment.getPopupAlignmentX() == PopupAlignH.left ? -1.0f : 1.0f;
                        float sizeDelta = baseSizeX - (event.getRawX() - baseX) * scaleFactor;
                        int clampedSize = Math.min(Math.max((int)newSize, (int) sizeDelta), boundedSize);

                        finalSizeParent = containerSize;
                        PopupFragment.posX = finalSizeParent - (float) clampedSize;
                        setPopupViewWidth(clampedSize);

                    }
                    else {
                        ViewParent parent = requireView().getParent();
                        FrameLayout parentLayout = parent instanceof FrameLayout ? (FrameLayout) parent : null;
                        containerSize = parentLayout != null ? parentLayout.getHeight() : 0;

                        boundedSize = (int) (containerSize * 100.0f) / 100;
                        newSize = (int) (containerSize * 0.0f) / 100;

                        scaleFactor = PopupAlignV.bottom == PopupAlignV.top ? -1.0f : 1.0f;
                        // Dragging down shrinks the popup. For example, base 1800 dragged down 300
                        // px gives 1500 and posY 500 in a 2000 px parent.
                        float sizeDelta = baseSizeY - (event.getRawY() - baseY) * scaleFactor;
                        int clampedSize = Math.min(Math.max((int)newSize, (int) sizeDelta), boundedSize);

                        finalSizeParent = containerSize;
                        PopupFragment.posY = finalSizeParent - (float) clampedSize;
                        // Padding by the overlap is applied immediately to this view, e.g. posY 20
                        // under an 80 px status bar gives 60 px. setPopupViewHeight then applies
                        // it to all siblings.
                        if (PopupFragment.posY < statusBarInsets.top) {
                            // 상단 패딩 조정로직
                            try {
                                getView();
                                fragmentView.setPadding(fragmentView.getPaddingLeft(), statusBarInsets.top - (int)PopupFragment.posY, fragmentView.getPaddingRight(), navigationBarInsets.bottom);
                                fragmentView.invalidate();
                            } catch (Exception e) {
                            }
                        }
                        setPopupViewHeight(clampedSize);
                    }
                    return true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops its velocity history and, if it was dragging, restores
                // the size from ACTION_DOWN without snapping.
                movements.clear();

                if (dragF) {
                    if (swipeXF) {
                        ViewParent parent = requireView().getParent();
                        FrameLayout parentLayout = parent instanceof FrameLayout ? (FrameLayout) parent : null;
                        int parentWidth = parentLayout != null ? parentLayout.getWidth() : 0;
                        // posX is restored to match the original width before the width is
                        // re-applied.
                        PopupFragment.posX = parentWidth - (float) baseSizeX;
                        setPopupViewWidth(baseSizeX);

                    } else {
                        ViewParent parent = requireView().getParent();
                        FrameLayout parentLayout = parent instanceof FrameLayout ? (FrameLayout) parent : null;
                        int parentHeight = parentLayout != null ? parentLayout.getHeight() : 0;

                        PopupFragment.posY = parentHeight - (float) baseSizeY;
                        if (PopupFragment.posY < statusBarInsets.top) {
                            // 상단 패딩 조정로직
                            try {
                                getView();
                                fragmentView.setPadding(fragmentView.getPaddingLeft(), statusBarInsets.top - (int)PopupFragment.posY, fragmentView.getPaddingRight(), navigationBarInsets.bottom);
                                fragmentView.invalidate();
                            } catch (Exception e) {
                            }
                        }
                        setPopupViewHeight(baseSizeY);
                    }
                }
                // The next MOVE without a DOWN is treated as the start of a fresh gesture.
                actionDownF = true;
                break;

            case MotionEvent.ACTION_UP:
                // The velocities are in px/ms, and the horizontal one is negated for left
                // alignment to match how width grows. Multiplying by 400 projects the fling over
                // 400 ms, so a downward fling of 1 px/ms shrinks the target by 400 px.
                final float velocityX = (rootFragment.getPopupAlignmentX() == PopupAlignH.left) ? -calculateVelocityX() : calculateVelocityX();
                final float velocityY = calculateVelocityY();

                if (dragF) {
                    snapPopupView(velocityX * 400, velocityY * 400); // 스냅 요청
                }
                actionDownF = true;
                // The release is consumed only if it ended a drag, so taps on the grabbers still
                // reach click handling.
                return dragF;

            case MotionEvent.ACTION_OUTSIDE:
            default:
                break;
        }
        return false;
    }

    private void recordMovement(MotionEvent event) {
        // Wall-clock milliseconds timestamp each sample; only differences between samples matter.
        long currentTime = System.currentTimeMillis();
        movements.add(new Pair(currentTime, new Pair(event.getRawX(), event.getRawY())));

        Iterator<Pair> iterator = movements.iterator();
        // Old samples are removed only from the front, and only while more than two remain, so a
        // slow drag still leaves two points to measure.
        while (movements.size() > 2 && iterator.hasNext() && currentTime - ((Number) iterator.next().first).longValue() > maxTimeWindow) {
            iterator.remove();
        }
    }

    private float calculateVelocityX() {
        // With fewer than two samples, or both in the same millisecond, the velocity is 0.
        if (movements.size() < 2)
            return 0;

        float firstX = ((Number) ((Pair) ((Pair) CollectionsKt.first(movements)).second).first).floatValue();
        long firstTime = ((Number) ((Pair) CollectionsKt.first(movements)).first).longValue();

        float lastX = ((Number) ((Pair) ((Pair) CollectionsKt.last(movements)).second).first).floatValue();
        long lastTime = ((Number) ((Pair) CollectionsKt.last(movements)).first).longValue();

        long timeDifference = lastTime - firstTime;
        if (timeDifference == 0) {
            return 0;
        }

        // Velocity runs from the oldest to the newest kept sample, e.g. 300 px over 150 ms gives
        // 2.0 px/ms.
        return (lastX - firstX) / timeDifference;
    }

    private float calculateVelocityY() {
        if (movements.size() < 2)
            return 0;

        float firstY = ((Number) ((Pair) ((Pair) CollectionsKt.first(movements)).second).second).floatValue();
        long firstTime = ((Number) ((Pair) CollectionsKt.first(movements)).first).longValue();

        float lastY = ((Number) ((Pair) ((Pair) CollectionsKt.last(movements)).second).second).floatValue();
        long lastTime = ((Number) ((Pair) CollectionsKt.last(movements)).first).longValue();

        long timeDifference = lastTime - firstTime;
        if (timeDifference == 0) {
            return 0;
        }

        // Positive values mean the finger moved down, which snapPopupView treats as shrinking the
        // height.
        return (lastY - firstY) / timeDifference;
    }


    /**
     * Static accessors over the shared nonextanim, posX and posY fields; any instance's writes are
     * visible through them.
     */
    public static final class Companion {
        private Companion() {}

        public final boolean getNonextanim() {
            return PopupFragment.nonextanim;
        }

        public final void setNonextanim(boolean value) {
            PopupFragment.nonextanim = value;
        }

        public final float getPosX() {
            return PopupFragment.posX;
        }

        public final void setPosX(float value) {
            PopupFragment.posX = value;
        }

        public final float getPosY() {
            return PopupFragment.posY;
        }

        public final void setPosY(float value) {
            PopupFragment.posY = value;
        }
    }

    public final Function0 getCallback() {
        return this.callback;
    }

    /**
     * The callback runs when this fragment is destroyed.
     */
    public final void setCallback(Function0 action) {
        this.callback = action;
    }

    public final Insets getNavigationBarInsets() {
        return this.navigationBarInsets;
    }

    public final void setNavigationBarInsets(Insets insets) {
        this.navigationBarInsets = insets;
    }

    public final Function0 getOnEnterAnimationEnd() {
        return this.onEnterAnimationEnd;
    }

    /**
     * The action runs after the enter animation ends, or at once when onCreateAnimation gets no
     * animation resource.
     */
    public final void setOnEnterAnimationEnd(Function0 action) {
        this.onEnterAnimationEnd = action;
    }

    public final Function0 getOnExitAnimationEnd() {
        return this.onExitAnimationEnd;
    }

    /**
     * The action runs after the exit animation ends, or at once when onCreateAnimation gets no
     * animation resource.
     */
    public final void setOnExitAnimationEnd(Function0 action) {
        this.onExitAnimationEnd = action;
    }

    public final int getOrientation() {
        return this.orientation;
    }

    /**
     * Overrides the stored rotation that isPortrait and the ratio getters read, until
     * onViewCreated or onConfigurationChanged stores it again.
     */
    public final void setOrientation(int i) {
        this.orientation = i;
    }

}
