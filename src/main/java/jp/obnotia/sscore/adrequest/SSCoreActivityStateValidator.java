/*
 * Rejects an ad request when the Activity it was created from is finishing or already destroyed.
 * The Activity is held through a WeakReference, so this validator does not keep it from being
 * garbage collected.
 */
package jp.obnotia.sscore.adrequest;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import jp.obnotia.sscore.type.Result;

public final class SSCoreActivityStateValidator implements SSCoreAdRequestValidation {
    /**
     * Null when the constructor received a Context that is not an Activity, in which case
     * validation always succeeds.
     */
    @Nullable
    public final WeakReference<Activity> activityRef;

    public SSCoreActivityStateValidator(@NonNull Context context) {
        if (context instanceof Activity) {
            this.activityRef = new WeakReference<>((Activity) context);
        } else {
            this.activityRef = null;
        }
    }

    @NonNull
    @Override
    public Result<Object, Throwable> validate(@NonNull SSCoreAdRequest adRequest) {
        Activity activity = this.activityRef != null ? this.activityRef.get() : null;
        Result<Object, Throwable> result;
        // An Activity that has been collected reads as null from get() and passes; only a
        // still-reachable Activity that is finishing or destroyed fails.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            result = Result.failure(new SSCoreRuntimeError.ActivityDestroyedException());
        } else {
            result = Result.success();
        }

        return result;
    }
}
