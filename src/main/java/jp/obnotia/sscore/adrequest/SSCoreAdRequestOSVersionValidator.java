/*
 * Fails an ad request whose device OS version is below the configured minimum, comparing the
 * version as a double read through SSCoreAdRequestValidatorKt. Requests without a device pass.
 */
package jp.obnotia.sscore.adrequest;

import androidx.annotation.NonNull;

import jp.obnotia.sscore.device.SSCoreDevice;
import jp.obnotia.sscore.type.Result;

import unnamed.q51;

@q51
public final class SSCoreAdRequestOSVersionValidator implements SSCoreAdRequestValidation {
  public final double minOsVersion;

  public SSCoreAdRequestOSVersionValidator(double minOsVersion) {
    this.minOsVersion = minOsVersion;
  }

  @NonNull
  @Override
  public Result<Object, Throwable> validate(@NonNull SSCoreAdRequest adRequest) {
    SSCoreDevice device = adRequest.getDevice();

    Result<Object, Throwable> result;
    if (device != null && SSCoreAdRequestValidatorKt._access$getOsVersionAsDouble(device) < this.minOsVersion) {
      // The minimum is printed the way Java prints a double, so 7.0 reads "(Android 7.0)". The
      // device's own version is not included in the message, and the error code is HTTP_ERROR.
      result = Result.failure(
          SSCoreAdRequestErrorKt.toException(
              SSCoreAdRequestError.ErrorCode.HTTP_ERROR,
              "Android version is lower than minimum supported version (Android " +
              this.minOsVersion +
              ")."));
    } else {
      result = Result.success();
    }

    return result;
  }
}
