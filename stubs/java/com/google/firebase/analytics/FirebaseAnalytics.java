// Stand-in for Firebase Analytics (not served by Maven Central): there is no analytics service
// here, so each event is written to the device log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        android.util.Log.i("Analytics", name + " " + params);
    }
}
