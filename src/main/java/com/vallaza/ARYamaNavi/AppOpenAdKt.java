package com.vallaza.ARYamaNavi;

import unnamed.DefaultValueSupplier;
import unnamed.Lazy;
import unnamed.SynchronizedLazyImpl;

public final class AppOpenAdKt {
    public static final int defaultValue = 0;

    /**
     * Ad unit id is resolved lazily and thread-safely on first use, then reused.
     */
    private static final Lazy adUnitIdDelegate = new SynchronizedLazyImpl(new DefaultValueSupplier((byte) 13));

    private static final String adUnitIdSupplier() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    static final String getAD_UNIT_ID() {
        return (String) adUnitIdDelegate.getValue();
    }
}
