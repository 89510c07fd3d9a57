// Stand-in for the consent SDK's (UMP) consent form (an ad service, not served): shown, it is
// answered and dismissed at once, and the consent is then obtained.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private final ConsentInformation information;
    private boolean shown;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        if (shown) {
            onDismissed.onConsentFormDismissed(new FormError(3, "The form has already been shown."));
            return;
        }
        shown = true;
        information.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        new Handler(Looper.getMainLooper()).post(() -> onDismissed.onConsentFormDismissed(null));
    }
}
