// Stand-in for the SSCore ad SDK's SSCoreAdRequestErrorKt (not in the first commit), with the member that
// jp/obnotia/sscore/adrequest (SSCoreAdRequestAPILevelValidator, SSCoreAdRequestOSVersionValidator) use:
// toException, the SSCoreAdRequestError.AdRequestException of an error code and a reason.
package jp.obnotia.sscore.adrequest;

public final class SSCoreAdRequestErrorKt {
    public static SSCoreAdRequestError.AdRequestException toException(SSCoreAdRequestError.ErrorCode errorCode, String reason) {
        return new SSCoreAdRequestError.AdRequestException(errorCode, reason);
    }
}
