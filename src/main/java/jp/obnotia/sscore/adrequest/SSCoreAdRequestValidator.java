/*
 * Combines several validations into one by running them in list order and returning the first
 * failure. Validators after a failing one are not called, and an empty list yields success.
 */
package jp.obnotia.sscore.adrequest;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;

import jp.obnotia.sscore.type.Result;

public final class SSCoreAdRequestValidator implements SSCoreAdRequestValidation {
  @NonNull
  public final List<? extends SSCoreAdRequestValidation> validators;

  public SSCoreAdRequestValidator(@NonNull List<? extends SSCoreAdRequestValidation> validators) {
    this.validators = validators;
  }

  @NonNull
  @Override
  public Result<Object, Throwable> validate(@NonNull SSCoreAdRequest adRequest) {
    Iterator<? extends SSCoreAdRequestValidation> iterator = this.validators.iterator();

    Result<Object, Throwable> result;
    // Each pass keeps the result of the validator just run. The loop exits on the first failure
    // and returns it; running out of validators returns a new success instead.
    do {
      if (!iterator.hasNext()) {
        result = Result.success();
        return result;
      }

      SSCoreAdRequestValidation validator = iterator.next();
      result = validator.validate(adRequest);
    } while (result.isSuccess());


    return result;
  }
}
