// Stand-in type for the SSCore ad SDK's SSCoreAppInfo (not in the first commit): the app information that
// jp/obnotia/sscore/adrequest/SSCoreAdRequest carries; SSCoreAdRequest uses no member of it.
package jp.obnotia.sscore.device;

public final class SSCoreAppInfo {
}
