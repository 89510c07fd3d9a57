/*
 * Provides the app-open ad unit ID from a lazily initialised delegate.
 */
package com.vallaza.ARYamaNavi;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.DefaultValueSupplier;

public final class AppOpenAdKt {
    public static final int adStatus = 0;

    private static final Lazy adUnitIdDelegate = LazyKt.lazy(new DefaultValueSupplier((byte) 13));

    private static final String adUnitIdSupplier() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    /**
     * The delegate computes its value on the first call and returns that same value afterwards.
     */
    static final String getAD_UNIT_ID() {
        return (String) adUnitIdDelegate.getValue();
    }
}
