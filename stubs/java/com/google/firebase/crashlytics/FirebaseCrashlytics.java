// Stand-in for Firebase Crashlytics (not served by Maven Central): there is no crash report
// service here, so log lines and recorded exceptions go to the device log.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        android.util.Log.i("Crashlytics", message);
    }

    public void recordException(Throwable throwable) {
        android.util.Log.w("Crashlytics", throwable);
    }
}
