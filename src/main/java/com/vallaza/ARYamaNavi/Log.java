/*
 * Logging helper with a shared INSTANCE in which v, d, i and w discard their message. Only e
 * forwards to Android's Log.e, using the tag from getTag.
 */
package com.vallaza.ARYamaNavi;

public final class Log {
    public static final Log INSTANCE = new Log();

    private Log() {}

    public Log(int i) {}

    private final String getTag() {
        return "";
    }

    public final void v(String message) {
    }

    public final void d(String message) {
    }

    public final void i(String message) {
    }

    public final void w(String message) {
    }

    public final void e(String message) {
        android.util.Log.e(getTag(), message);
    }

}
