/*
 * Sets up a full-screen ad inside an activity. The constructor builds a root FrameLayout with the
 * request's background color. setupRenderer clears earlier views and handlers, builds a session
 * from the request's ad content, creates the renderer, sets the activity's orientation, and then
 * posts a follow-up task to the main thread. currentRotation reads the display rotation through a
 * different API depending on the SDK level. toOrientation combines that rotation with the
 * requested orientation type to get the value passed to setRequestedOrientation. If the rotation
 * cannot be read, setup stops early and the error is reported through the player.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.five_corp.ad.AdActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdActivityPresenter {
	public final Handler mainHandler;
	public final FrameLayout rootLayout;
	public final AdDisplayConfig request;
	public final AdPlayerController player;
	public AdRenderer renderer;
	public AdRenderer pendingRenderer;
	public final EventSink eventSink;
	public final AdActivity activity;
	public final NativeAdResponse adCallback;
	public final LayoutSpec layoutSpec;
	public final AtomicBoolean started;
	public final EventBundle listenerState;
	public final AdTimer timer;
	public final ResourceLoader loader;

	public AdActivityPresenter(AdActivity activity,
			LayoutSpec layoutSpec,
			NativeAdResponse adCallback,
			AdDisplayConfig request,
			AdPlayerController player,
			EventSink eventSink,
			ResourceLoader loader,
			AdTimer timer,
			EventBundle listenerState) {
		this.started = new AtomicBoolean(false);
		this.activity = activity;
		this.layoutSpec = layoutSpec;
		this.adCallback = adCallback;
		this.request = request;
		this.player = player;
		this.eventSink = eventSink;
		this.loader = loader;
		this.timer = timer;

		// The background color comes from the request and is set on the root layout before any ad
		// views are added.
		String bgColorStr = (String) request.backgroundColor;
		int bgColor = ColorParser.parse(bgColorStr);

		this.rootLayout = new FrameLayout(activity);
		this.rootLayout.setBackgroundColor(bgColor);

		ViewListener insets = new ViewListener((byte) 29);
		WeakHashMap views = ViewRegistry.views;
		ViewInsets.setListener(this.rootLayout, insets);

		// The handler is bound to the main looper, so the task posted by setupRenderer runs on the
		// UI thread whichever thread calls it.
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.listenerState = listenerState;
	}

	// Maps the display rotation to a screen orientation for the requested orientation type.
	public static int toOrientation(int orientation, int requestedOrientation) {
		// Index 0 maps all four rotations, indexes 1 and 2 each choose between two results, and
		// any other index gives -1. For example, index 0 with rotation 2 gives 9, and index 0 with
		// rotation 0 falls to the last branch and gives 1.
		int kind = OrientationTypes.indexOf(requestedOrientation);
		int result;
		switch (kind) {
			case 0:
				if (orientation == 1) result = 0;
				else if (orientation == 2) result = 9;
				else if (orientation == 3) result = 8;
				else result = 1;
				break;
			case 1:
				// Only rotation 3 gives 8; every other rotation, including 1, gives 0.
				if (orientation == 3) result = 8;
				else result = 0;
				break;
			case 2:
				// Only rotation 2 gives 9; every other rotation gives 1.
				if (orientation == 2) result = 9;
				else result = 1;
				break;
			default:
				// An orientation type outside the three known indexes gives -1.
				result = -1;
				break;
		}
		return result;
	}

	public static Outcome currentRotation(Activity activity) {
		int sdk = Build.VERSION.SDK_INT;
		Display display;
		Integer rotation;

		// From API 30 on, Activity.getDisplay is used. It can throw or return null, and each case
		// is returned as a failed Outcome with its own error code instead of an exception.
		if (sdk >= 30) {
			display = null;
			try {
				display = activity.getDisplay();
			} catch (Exception e) {
				ErrorCode type = ErrorCode.RESIZABLE_FULL_SCREEN_GET_DISPLAY_FAILURE;
				AdMetadata error = new AdMetadata(type, null, e, (byte) 0xE);
				return new Outcome(false, error, null);
			}
			if (display == null) {
				ErrorCode type = ErrorCode.RESIZABLE_FULL_SCREEN_GET_DISPLAY_NULL;
				AdMetadata error = new AdMetadata(type, null, null, (byte) 0xE);
				return new Outcome(false, error, null);
			}
			rotation = display.getRotation();
			return new Outcome(true, null, rotation);
		} else {
			// Before API 30 the rotation is read from the window manager's default display, and
			// this path returns success with no null check.
			Object wm = activity.getSystemService("window");
			Display d = ((WindowManager) wm).getDefaultDisplay();
			rotation = d.getRotation();
			return new Outcome(true, null, rotation);
		}
	}

	public final void setupRenderer() {
		// Starts from an empty state: old views, any pending renderer and every registered handler
		// are dropped, so a repeated call does not stack views or keep old handlers.
		this.rootLayout.removeAllViews();
		this.pendingRenderer = null;
		ArrayList handlers = (ArrayList) this.listenerState.handlers;
		handlers.clear();

		BridgeAdapter delegateBox = (BridgeAdapter) this.request.content;
		AdContent adData = (AdContent) delegateBox.delegate;

		AdSessionController session = new AdSessionController();
		session.context = adData.context;
		session.adPool = adData.adPool;
		session.cache = adData.cache;
		CachedAd defaultAd = adData.defaultAd;
		// If the default ad is missing, the cache entry is used instead; if the preferred ad is
		// missing, the selected ad is used.
		session.defaultAd = (defaultAd != null) ? defaultAd : adData.cache;
		session.selectedAd = adData.selectedAd;
		AdSelection preferred = adData.preferredAd;
		session.preferredAd = (preferred != null) ? preferred : adData.selectedAd;

		AdRenderer renderer = new AdRenderer(this.activity,
				this.eventSink,
				this.loader,
				this.layoutSpec,
				this.adCallback,
				session,
				this,
				this.timer,
				this.listenerState);
		// The renderer is stored before the rotation check, so it stays assigned even when setup
		// ends early.
		this.renderer = renderer;

		Activity act = this.activity;
		Outcome rotation = currentRotation(act);

		boolean ok = rotation.success;
		// On failure, the error is reported with the player's current position in milliseconds and
		// setup stops: the orientation is not changed and no task is posted.
		if (!ok) {
			AdMetadata err = (AdMetadata) rotation.error;
			AdPlayerController player = this.player;
			player.reportError(player.videoPlayer.getCurrentPositionMs(), err);
			return;
		}

		int rot = (Integer) rotation.value;
		int reqOrientation = this.request.orientation;
		BridgeAdapter ad = (BridgeAdapter) this.request.content;
		AdContent adInner = (AdContent) ad.delegate;
		int orientation;
		// A non-zero orientation on the request overrides the one in the ad content; 0 means the
		// ad's own value is used.
		if (reqOrientation != 0) {
			orientation = reqOrientation;
		} else {
			orientation = adInner.orientation;
		}

		int result = toOrientation(rot, orientation);
		act.setRequestedOrientation(result);

		// The task is posted instead of run inline, so it runs on a later pass of the main loop,
		// after the orientation request.
		PresenterTask runnable = new PresenterTask(this, (byte) 0);
		this.mainHandler.post(runnable);
	}
}
