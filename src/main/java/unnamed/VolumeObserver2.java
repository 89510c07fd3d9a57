/*
 * Watches for content changes and recomputes the media stream volume as a fraction from 0 to 1.
 * When the value differs from the last one, it stores it in the shared VolumeState and calls
 * setDeviceVolume through the JS bridge on each registered session's WebView, passing the volume
 * and the session id.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Iterator;

public final class VolumeObserver2 extends ContentObserver {
	public final AudioManager audioManager;
	public final Context context;
	public final MultiTypeHandler listenerRegistry;
	public final VolumeState webViewState;
	public float currentVolume;

	public VolumeObserver2(Handler handler,
			Context context,
			MultiTypeHandler volumeObservable,
			VolumeState webViewState) {
		super(handler);
		this.context = context;
		this.audioManager = (AudioManager) context.getSystemService("audio");
		this.listenerRegistry = volumeObservable;
		this.webViewState = webViewState;
	}

	public final float readVolumeFraction() {
		AudioManager am = this.audioManager;
		// Stream 3 is the music stream.
		int vol = am.getStreamVolume(3);
		int max = am.getStreamMaxVolume(3);

		MultiTypeHandler listenerRegistry = this.listenerRegistry;
		listenerRegistry.getClass();
		float result;
		// The fraction is clamped to 1, and a zero volume or zero maximum gives 0 without
		// dividing. For example, 7 of 15 gives about 0.467.
		if (max > 0 && vol > 0) {
			float frac = (float) vol / (float) max;
			if (frac > 1.0F) {
				result = 1.0F;
			} else {
				result = frac;
			}
		} else {
			result = 0.0F;
		}
		return result;
	}

	public final void notifyVolumeChanged() {
		float volume = this.currentVolume;
		VolumeState state = this.webViewState;
		state.volume = volume;

		SessionRegistry current = (SessionRegistry) state.registry;
		// A missing registry is replaced by the shared default and stored back, so later calls
		// reuse it.
		if (current == null) {
			current = SessionRegistry.DEFAULT;
			state.registry = current;
		}

		// Sessions are iterated through a read-only view of the collection.
		Iterator it = Collections.unmodifiableCollection(current.sessions).iterator();

		while (it.hasNext()) {
			SessionEntry webView = (SessionEntry) it.next();
			AdSessionView adView = webView.session;

			float vol = volume;
			String methodName = "setDeviceVolume";
			JsBridge invoker = JsBridge.INSTANCE;

			WebView webV = adView.getWebView();
			String sessionId = adView.sessionId;

			Object[] args = new Object[] {vol, sessionId};
			invoker.invoke(webV, methodName, args);
		}
	}

	@Override
	public final void onChange(boolean selfChange) {
		super.onChange(selfChange);
		float latest = this.readVolumeFraction();
		// An exact float comparison: sessions are notified only when the fraction changes, so
		// repeated callbacks at the same volume send nothing.
		if (latest != this.currentVolume) {
			this.currentVolume = latest;
			this.notifyVolumeChanged();
		}
	}
}
