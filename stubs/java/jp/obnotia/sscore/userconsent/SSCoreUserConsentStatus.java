// Stand-in for the SSCore ad SDK's SSCoreUserConsentStatus (not in the first commit), with the value that
// jp/obnotia/sscore/adrequest/SSCoreAdRequest uses: UNKNOWN, a builder's consent status until one is set.
package jp.obnotia.sscore.userconsent;

public enum SSCoreUserConsentStatus {
    UNKNOWN
}
