/*
 * Fails an ad request whose device reports an API level below the configured minimum. A request
 * without a device passes, and so does a level equal to the minimum.
 */
package jp.obnotia.sscore.adrequest;

import androidx.annotation.NonNull;

import jp.obnotia.sscore.device.SSCoreDevice;
import jp.obnotia.sscore.type.Result;

public final class SSCoreAdRequestAPILevelValidator implements SSCoreAdRequestValidation {

    public final int minApiLevel;

    public SSCoreAdRequestAPILevelValidator(int minApiLevel) {
        this.minApiLevel = minApiLevel;
    }

    @NonNull
    @Override
    public Result<Object, Throwable> validate(@NonNull SSCoreAdRequest adRequest) {
        SSCoreDevice device = adRequest.getDevice();
        Result<Object, Throwable> result;
        // With a minimum of 21 and device level 19, the failure reads "API level 19 is lower than
        // minimum supported level (21)." and uses ErrorCode HTTP_ERROR.
        if (device != null && device.apiLevel < this.minApiLevel) {
            result = Result.failure(SSCoreAdRequestErrorKt.toException(SSCoreAdRequestError.ErrorCode.HTTP_ERROR, "API level " + device.apiLevel + " is lower than minimum supported level (" + this.minApiLevel + ")."));
        } else {
            result = Result.success();
        }

        return result;
    }
}
