/*
 * Checks the app's INTERNET and ACCESS_NETWORK_STATE permissions for an ad request without looking
 * at the request itself, and fails with one PermissionDeniedException that names every missing
 * permission.
 */
package jp.obnotia.sscore.adrequest;

import android.content.Context;

import java.util.ArrayList;

import jp.obnotia.sscore.type.Result;

import unnamed.StackUtils;

public final class SSCorePermissionValidator implements SSCoreAdRequestValidation {
    public final Context appContext;

    public SSCorePermissionValidator(Context context) {
        // Keeps the application context rather than the one passed in, so a long-lived validator
        // does not hold on to an activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public Result<Object, Throwable> validate(SSCoreAdRequest request) {
        ArrayList arrayList = new ArrayList();
        // Any result other than PERMISSION_GRANTED (0) marks the permission as missing. Both
        // checks always run, so the failure lists every gap.
        if (this.appContext.checkCallingOrSelfPermission("android.permission.INTERNET") != 0) {
            arrayList.add("android.permission.INTERNET");
        }
        if (this.appContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") != 0) {
            arrayList.add("android.permission.ACCESS_NETWORK_STATE");
        }
        if (!arrayList.isEmpty()) {
            return Result.failure(new SSCoreRuntimeError.PermissionDeniedException(
                    StackUtils.joinToString(arrayList, null, null, null, null, 63)));
        }
        return Result.success();
    }
}
