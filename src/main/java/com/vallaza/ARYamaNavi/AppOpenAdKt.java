package com.vallaza.ARYamaNavi;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppOpenAdKt {
    public static final int defaultValue = 0;

    /**
     * Ad unit id is resolved lazily and thread-safely on first use, then reused.
     */
    private static final Lazy adUnitIdDelegate = LazyKt.lazy(AppOpenAdKt::adUnitIdSupplier);

    private static final String adUnitIdSupplier() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    static final String getAD_UNIT_ID() {
        return (String) adUnitIdDelegate.getValue();
    }
}
