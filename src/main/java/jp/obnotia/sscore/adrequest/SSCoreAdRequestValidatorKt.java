package jp.obnotia.sscore.adrequest;

import jp.obnotia.sscore.device.SSCoreDevice;

import unnamed.NumberParsing;

public final class SSCoreAdRequestValidatorKt {
    /**
     * Maps the device OS version to a number for comparisons, e.g. "12" gives 12.0; anything that
     * does not parse gives 0.0.
     */
    public static final double _access$getOsVersionAsDouble(SSCoreDevice device) {
        String osVersion = device.osVersion;
        Double version = NumberParsing.toDoubleOrNull(osVersion);
        if (version != null) {
            return version;
        }
        // An unparsable OS version counts as 0
        return 0.0;
    }
}
