/*
 * Holds the three journal modes and turns AUTOMATIC into a concrete mode for the current device,
 * while TRUNCATE and WRITE_AHEAD_LOGGING resolve to themselves.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import android.app.ActivityManager;
import android.content.Context;

public enum JournalMode {
	AUTOMATIC, TRUNCATE, WRITE_AHEAD_LOGGING;

	/**
	 * Built once from values(), so getEntries hands every caller the same list in declaration
	 * order.
	 */
	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

	private JournalMode() {
	}

	public static EnumEntries getEntries() {
		return $ENTRIES;
	}

	// AUTOMATIC becomes write-ahead logging unless the device reports low RAM
	public final JournalMode resolve$room_runtime_release(Context context) {
		ActivityManager activityManager;
		if (this != AUTOMATIC) {
			return this;
		}
		Object systemService = context.getSystemService("activity");
		boolean result;
		if (systemService instanceof ActivityManager) {
			activityManager = (ActivityManager) systemService;
		} else {
			activityManager = null;
		}
		// A missing service, or one that is not an ActivityManager, counts the same as a low-RAM
		// device, so AUTOMATIC then gives TRUNCATE.
		if (activityManager != null && !activityManager.isLowRamDevice()) {
			result = true;
		} else {
			result = false;
		}
		if (result) {
			return WRITE_AHEAD_LOGGING;
		}
		return TRUNCATE;
	}
}
