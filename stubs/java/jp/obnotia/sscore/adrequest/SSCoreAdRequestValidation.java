// Stand-in for the SSCore ad SDK's SSCoreAdRequestValidation (not in the first commit): the check that
// the validators of jp/obnotia/sscore/adrequest (SSCoreAdRequestValidator and the activity, permission, API
// level and OS version validators) implement, a success or the failure's error for a request.
package jp.obnotia.sscore.adrequest;

import jp.obnotia.sscore.type.Result;

public interface SSCoreAdRequestValidation {
    Result<Object, Throwable> validate(SSCoreAdRequest adRequest);
}
