/*
 * Prepares an activity window for a display cutout and records the cutout's shape. configureWindow
 * does nothing when the cutout flag is off, cutout info is already stored or the activity is in
 * multi-window mode. Otherwise it sets cutout mode 1 and installs an insets listener on the decor
 * view. On each insets pass, handleWindowInsets stores the bounding rects in the app's CutoutStore
 * if nothing is stored yet, then switches the mode to 2 and lets the view apply the insets.
 * getMinimumVolume returns the minimum of audio stream 3.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.Locale;

public class WindowInsetsHandler extends CookieUtils {
    @Override // unnamed.CookieUtils
    public final void configureWindow(Activity activity) {
        if (!((Boolean) FlagsProvider.instance.flags.get(FlagsFields.CUTOUT_ENABLED)).booleanValue() || AppRuntime.instance.state.getCutoutStore().getCutoutInfo() != null || activity.isInMultiWindowMode()) {
            return;
        }
        final Window activityWindow = activity.getWindow();
        WindowManager.LayoutParams layoutParamsAttributes = activityWindow.getAttributes();
        // The attributes are written back only when the mode differs.
        if (1 != Errors.getCutoutMode(layoutParamsAttributes)) {
            LayoutUtils.setCutoutMode(layoutParamsAttributes, 1);
            activityWindow.setAttributes(layoutParamsAttributes);
        }
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override // android.view.View.OnApplyWindowInsetsListener
            public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                return WindowInsetsHandler.handleWindowInsets(activity, view, windowInsets);
            }
        });
    }

    @Override // unnamed.CookieUtils
    public final int getMinimumVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(3);
    }

    public static final WindowInsets handleWindowInsets(Activity activity, View view, WindowInsets windowInsets) {
        // Rects are recorded only while the store reports no info; an absent cutout is stored as
        // an empty string.
        if (AppRuntime.instance.state.getCutoutStore().getCutoutInfo() == null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            AppState appState = AppRuntime.instance.state;
            // Bounding rects are stored as "left,top,right,bottom" entries joined by '|'
            String cutoutInfo = "";
            if (displayCutout != null) {
                CutoutStore cutoutStore = appState.getCutoutStore();
                for (Rect rect : displayCutout.getBoundingRects()) {
                    Locale locale = Locale.US;
                    String bounds = Registrar.append(rect.bottom, ",", new StringBuilder().append(rect.left).append(",").append(rect.top).append(",").append(rect.right));
                    // The separator goes only between entries, so two rects give first|second.
                    if (!TextUtils.isEmpty(cutoutInfo)) {
                        cutoutInfo = cutoutInfo.concat("|");
                    }
                    cutoutInfo = cutoutInfo.concat(bounds);
                }
                cutoutStore.setCutoutInfo(cutoutInfo);
            } else {
                appState.getCutoutStore().setCutoutInfo("");
            }
        }
        WindowManager.LayoutParams layoutParamsAttributes = activity.getWindow().getAttributes();
        if (2 != Errors.getCutoutMode(layoutParamsAttributes)) {
            LayoutUtils.setCutoutMode(layoutParamsAttributes, 2);
            activity.getWindow().setAttributes(layoutParamsAttributes);
        }
        // Delegating to the view keeps its default insets handling, which the listener would
        // otherwise replace.
        return view.onApplyWindowInsets(windowInsets);
    }

    public WindowInsetsHandler(byte variant) {
        super(variant);
    }
}
