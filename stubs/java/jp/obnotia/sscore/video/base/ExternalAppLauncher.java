// Stand-in for the SSCore ad SDK's ExternalAppLauncher (not in the first commit): opens a URL in
// the app that handles it, for SSCoreVideoRewardedAdView's iMark button.
package jp.obnotia.sscore.video.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ExternalAppLauncher {
    public static final class NotLaunchException extends Exception {
        NotLaunchException(Throwable cause) {
            super(cause);
        }
    }

    public static void startApp(Context context, String url) throws NotLaunchException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new NotLaunchException(e);
        }
    }
}
