// Stand-in for Firebase Crashlytics (not served by Maven Central): the members the app calls; the
// messages and exceptions it is handed go to the system log instead of a crash report.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        android.util.Log.i("FirebaseCrashlytics", message);
    }

    public void recordException(Throwable throwable) {
        android.util.Log.w("FirebaseCrashlytics", throwable);
    }
}
