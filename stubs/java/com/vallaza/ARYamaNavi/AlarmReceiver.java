// TEMPORARY placeholder, not a stand-in: the real AlarmReceiver (src/main/java) comes into the
// build with the alarms part. Delete this file when that part's compile set is merged. It holds
// only what ARYama uses: the receiver type and its extra names (copied from the real file).
package com.vallaza.ARYamaNavi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AlarmReceiver extends BroadcastReceiver {
    static String NOTIFICATION_ID = "notificationId";
    static String NOTIFICATION_CLASS = "class";
    static String NOTIFICATION_OBJECT = "object";
    static String NOTIFICATION_CONTENT = "content";
    static String NOTIFICATION_DETAIL = "detail";
    static String NOTIFICATION_TIMING = "timing";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
