/*
 * Three-state child-directed setting whose toString gives lowercase names; isChildDirectedEnabled
 * is true only for YES, so UNKNOWN is treated like NO there.
 */
package jp.obnotia.sscore.adrequest;

import unnamed.Log2;

public enum SSCoreChildDirected {
    UNKNOWN,
    YES,
    NO;

    public final boolean isChildDirectedEnabled() {
        return this == YES;
    }

    @Override
    public String toString() {
        switch (this) {
            case UNKNOWN:
                return "unknown";
            case YES:
                return "yes";
            case NO:
                return "no";
            default:
                Log2.unreachable();
                return null;
        }
    }
}
