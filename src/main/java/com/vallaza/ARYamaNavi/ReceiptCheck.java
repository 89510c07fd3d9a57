/*
 * Holds receipt and purchase entry points whose bodies do nothing; only the companion's queries
 * return values, with expireDate giving the current time and isExpired always reporting true.
 */
package com.vallaza.ARYamaNavi;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReceiptCheck {
    /**
     * Single companion instance through which the static-style calls are made.
     */
    public static final Companion Companion = new Companion(0);

    public final void validateReceipt(String receipt, boolean flag) {
    }

    public final void beginReceiptCheck() {
    }

    public final void setDate(Date date) {
    }

    public final void requestNewReceipt() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final Date expireDate() {
            return new Date();
        }

        public final boolean isExpired() {
            return true;
        }

        public final void lockDialog() {
        }

        public final void restore() {
        }

        public final void purchaseDialog() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion(int i) {
        }
    }
}
