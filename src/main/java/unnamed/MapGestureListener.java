/*
 * Turns GestureDetector callbacks into behaviour for one of two kinds of target, picked by the
 * type byte given at construction. Type 0 treats the target as a SwipeConfig and acts only in
 * onFling, where it reports a swipe direction to the config's listener. Any other type treats the
 * target as a MapView. Each map callback first takes an iterator from the end of the overlay
 * manager's list and walks the overlays from last to first, then moves the map or changes its
 * flags. onDown and onFling share the flag g: onFling sets it when it starts a scroller fling, and
 * the next onDown aborts that fling and clears it.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osmdroid.views.MapView;

public final class MapGestureListener implements GestureDetector.OnGestureListener {
	/**
	 * 0 selects swipe handling; every other value selects map handling, so an unexpected code
	 * falls into the map branch.
	 */
	public final byte type;
	/**
	 * Cast on every callback to the class the type implies, so a target that does not match the
	 * type fails with ClassCastException.
	 */
	public final Object target;

	public MapGestureListener(Object p0, byte p1) {
		type = p1;
		target = p0;
	}

	private final void onGestureEnd$libs_multi_proj__osmdroid_3_android(MotionEvent p0) {
	}

	private final void onGestureStart$libs_multi_proj__osmdroid_3_android(MotionEvent p0) {
	}

	@Override
	public final boolean onDown(MotionEvent paramE) {
		switch (type) {
			default:
				MapView mapview = (MapView) target;
				// g is set by onFling just before it starts a scroller fling, so a new touch stops
				// a map that is still coasting.
				if (mapview.g) {
					if (mapview.f != null) {
						mapview.f.abortAnimation();
					}
					mapview.g = false;
				}
				MapOverlayManager overlaymanager = (MapOverlayManager) mapview.getOverlayManager();
				ListIterator iterator;
				while (true) {
					try {
						CopyOnWriteArrayList overlays = overlaymanager.overlays;
						// Starting the iterator at size() puts the cursor after the last overlay,
						// which is what lets the hasPrevious loop below walk backwards.
						iterator = overlays.listIterator(overlays.size());
						break;
					} catch (IndexOutOfBoundsException e) {
						// the overlay list shrank between size() and listIterator(); try again
					}
				}
				// walks the overlays from the last one back to the first
				IteratorWrapper mutableiterator = new IteratorWrapper(iterator, (byte) 4);
				while (((ListIterator) mutableiterator.iterator).hasPrevious()) {
					((MapOverlay) mutableiterator.next()).getClass();
				}
				if (mapview.m != null) {
					mapview.m.activate();
				}
				break;
			case 0:
				break;
		}
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent paramE1, MotionEvent paramE2, float paramFloat1, float paramFloat2) {
		switch (type) {
			default:
				MapView mapview = (MapView) target;
				// A fling moves the map only when R is set and S is not; otherwise S is cleared
				// and the callback returns false.
				if (mapview.R && !mapview.S) {
					MapOverlayManager overlaymanager = (MapOverlayManager) mapview.getOverlayManager();
					ListIterator iterator;
					while (true) {
						try {
							CopyOnWriteArrayList overlays = overlaymanager.overlays;
							iterator = overlays.listIterator(overlays.size());
							break;
						} catch (IndexOutOfBoundsException e) {
							// the overlay list shrank between size() and listIterator(); try again
						}
					}
					IteratorWrapper mutableiterator = new IteratorWrapper(iterator, (byte) 4);
					while (((ListIterator) mutableiterator.iterator).hasPrevious()) {
						((MapOverlay) mutableiterator.next()).getClass();
					}
					// A set h is used up here: it is cleared, no fling starts and false is
					// returned.
					if (!mapview.h) {
						mapview.g = true;
						if (mapview.f != null) {
							// Velocities are negated because the map scroll moves against the
							// finger, so a rightward fling at 1200 px/s makes the scroll x fall at
							// 1200 px/s. The int limits on both axes leave the fling unclamped.
							mapview.f
									.fling((int) mapview.getMapScrollX(), (int) mapview.getMapScrollY(), -(int) paramFloat1,
											-(int) paramFloat2, -2147483648, Integer.MAX_VALUE, -2147483648,
											Integer.MAX_VALUE);
							// True is returned whether or not a scroller f exists, though g is set
							// in both cases.
							return true;
						}
						return true;
					}
					mapview.h = false;
					break;
				}
				mapview.S = false;
				break;
			case 0:
				// The swipe branch returns true even when the config is locked and nothing is
				// reported.
				SwipeConfig swipeconfig = (SwipeConfig) target;
				SwipeListener listener = (SwipeListener) swipeconfig.listener;
				if (!swipeconfig.locked) {
					// orientation 1 follows horizontal swipes, 2 vertical ones;
					// the event gets 1 for a positive velocity and 2 otherwise
					if (swipeconfig.orientation == 1) {
						// Example: with orientation 1, a velocity of (-800, 300) is mostly
						// horizontal and not positive, so SwipeEvent(2) is sent. Equal magnitudes
						// on both axes send nothing.
						if (Math.abs(paramFloat1) > Math.abs(paramFloat2)) {
							listener.invoke(new SwipeEvent(paramFloat1 > 0.0F ? 1 : 2));
						}
					} else if (swipeconfig.orientation == 2 && Math.abs(paramFloat2) > Math.abs(paramFloat1)) {
						listener.invoke(new SwipeEvent(paramFloat2 > 0.0F ? 1 : 2));
					}
				}
				return true;
		}
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent paramE) {
		switch (type) {
			default:
				MapView mapview = (MapView) target;
				// A long press is ignored completely while n exists with mode 2; otherwise only
				// the overlay walk runs.
				if (mapview.n != null && mapview.n.mode == 2) {
					break;
				}
				MapOverlayManager overlaymanager = (MapOverlayManager) mapview.getOverlayManager();
				ListIterator iterator;
				while (true) {
					try {
						CopyOnWriteArrayList overlays = overlaymanager.overlays;
						iterator = overlays.listIterator(overlays.size());
						break;
					} catch (IndexOutOfBoundsException e) {
						// the overlay list shrank between size() and listIterator(); try again
					}
				}
				IteratorWrapper mutableiterator = new IteratorWrapper(iterator, (byte) 4);
				while (((ListIterator) mutableiterator.iterator).hasPrevious()) {
					((MapOverlay) mutableiterator.next()).getClass();
				}
				break;
			case 0:
				break;
		}
	}

	@Override
	public final boolean onScroll(MotionEvent paramE1, MotionEvent paramE2, float paramFloat1, float paramFloat2) {
		switch (type) {
			default:
				MapView mapview = (MapView) target;
				MapOverlayManager overlaymanager = (MapOverlayManager) mapview.getOverlayManager();
				ListIterator iterator;
				while (true) {
					try {
						CopyOnWriteArrayList overlays = overlaymanager.overlays;
						iterator = overlays.listIterator(overlays.size());
						break;
					} catch (IndexOutOfBoundsException e) {
						// the overlay list shrank between size() and listIterator(); try again
					}
				}
				IteratorWrapper mutableiterator = new IteratorWrapper(iterator, (byte) 4);
				while (((ListIterator) mutableiterator.iterator).hasPrevious()) {
					((MapOverlay) mutableiterator.next()).getClass();
				}
				// The distances from GestureDetector are the movement since the previous scroll
				// event. They are cut to int, so 2.7 px scrolls 2 px and the fraction is lost for
				// each event.
				mapview.scrollBy((int) paramFloat1, (int) paramFloat2);
				break;
			case 0:
				break;
		}
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent paramE) {
		switch (type) {
			default:
				MapView mapview = (MapView) target;
				MapOverlayManager overlaymanager = (MapOverlayManager) mapview.getOverlayManager();
				ListIterator iterator;
				while (true) {
					try {
						CopyOnWriteArrayList overlays = overlaymanager.overlays;
						iterator = overlays.listIterator(overlays.size());
						break;
					} catch (IndexOutOfBoundsException e) {
						// the overlay list shrank between size() and listIterator(); try again
					}
				}
				IteratorWrapper mutableiterator = new IteratorWrapper(iterator, (byte) 4);
				while (((ListIterator) mutableiterator.iterator).hasPrevious()) {
					((MapOverlay) mutableiterator.next()).getClass();
				}
				break;
			case 0:
				break;
		}
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent paramE) {
		switch (type) {
			default:
				MapView mapview = (MapView) target;
				MapOverlayManager overlaymanager = (MapOverlayManager) mapview.getOverlayManager();
				ListIterator iterator;
				while (true) {
					try {
						CopyOnWriteArrayList overlays = overlaymanager.overlays;
						iterator = overlays.listIterator(overlays.size());
						break;
					} catch (IndexOutOfBoundsException e) {
						// the overlay list shrank between size() and listIterator(); try again
					}
				}
				IteratorWrapper mutableiterator = new IteratorWrapper(iterator, (byte) 4);
				while (((ListIterator) mutableiterator.iterator).hasPrevious()) {
					((MapOverlay) mutableiterator.next()).getClass();
				}
				// The map branch reports a single tap as not handled, while the swipe type returns
				// true.
				return false;
			case 0:
				break;
		}
		return true;
	}
}
