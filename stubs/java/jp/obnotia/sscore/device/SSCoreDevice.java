// Stand-in for the SSCore ad SDK's SSCoreDevice (not in the first commit), with the members that
// jp/obnotia/sscore/adrequest (SSCoreAdRequest, SSCoreAdRequestValidatorKt, SSCoreAdRequestAPILevelValidator)
// use: the device's OS version text and API level.
package jp.obnotia.sscore.device;

public final class SSCoreDevice {
    public final String osVersion;
    public final int apiLevel;

    public SSCoreDevice(String osVersion, int apiLevel) {
        this.osVersion = osVersion;
        this.apiLevel = apiLevel;
    }
}
