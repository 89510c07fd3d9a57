/*
 * Tagged logger that drops messages below a configurable level, records the calling class, method,
 * line and thread from the stack, and hands both a one-line formatted message and a key/value
 * record to a listener that can be replaced. Each public debug, warn and error call checks the
 * filter first, then runs captureCallerInfo, formatMessage and createLogRecord in that order
 * before calling listener.onLog on the calling thread. DEFAULT and DEVELOPMENT are shared static
 * instances whose level and listener fields are public and mutable, so changing them affects every
 * caller.
 */
package jp.obnotia.sscore.logger;

import android.util.Log;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final public class SSCoreLogger {
    public final static SSCoreLogger DEFAULT = new SSCoreLogger("SSCore");
    /**
     * Built with isDevelopment true, and every logging method checks !isDevelopment first, so this
     * instance emits nothing whatever its level.
     */
    public final static SSCoreLogger DEVELOPMENT = new SSCoreLogger("SSCore-Dev", true);

    public final String tag;
    public final boolean isDevelopment;
    /**
     * Filtering compares enum ordinals, so the default OFF drops every message. With level set to
     * WARN, DEBUG (0 < 1) is dropped while WARN (1 < 1 is false) and ERROR pass.
     */
    public LogLevel level = LogLevel.OFF;
    /**
     * Replacing this with null makes any message that passes the filter throw a
     * NullPointerException at the onLog call.
     */
    public OnLogListener listener = SSCoreLogger::logToAndroid;

    public SSCoreLogger(String tag) {
        this(tag, false);
    }
    public SSCoreLogger(String tag, boolean isDevelopment) {
        super();
        this.tag = tag;
        this.isDevelopment = isDevelopment;
    }

    public void debug(Object message) {
        // The stack walk and formatting happen only after the filter passes, so dropped messages
        // cost one comparison.
        if (!isDevelopment && !isBelowLevel(LogLevel.DEBUG)) {
            // captureCallerInfo must be called directly from a public logging method, because it
            // reads a fixed stack index. An extra helper frame in between would make it report the
            // wrong caller.
            HashMap callerInfo = captureCallerInfo();
            final String formattedMessage = formatMessage(message, callerInfo);
            final Map<String, String> logRecord = createLogRecord(LogLevel.DEBUG, message, null, callerInfo);
            listener.onLog(LogLevel.DEBUG, tag, formattedMessage, null, logRecord);
        }
    }

    /**
     * The two-argument overloads differ only in passing the throwable to both the record and the
     * listener.
     */
    public void debug(Object message, Throwable throwable) {
        if (!isDevelopment && !isBelowLevel(LogLevel.DEBUG)) {
            HashMap callerInfo = captureCallerInfo();
            final String formattedMessage = formatMessage(message, callerInfo);
            final Map<String, String> logRecord = createLogRecord(LogLevel.DEBUG, message, throwable, callerInfo);

            listener.onLog(LogLevel.DEBUG, tag, formattedMessage, throwable, logRecord);
        }
    }

    public void error(Object message) {
        if (!isDevelopment && !isBelowLevel(LogLevel.ERROR)) {
            HashMap callerInfo = captureCallerInfo();
            final String formattedMessage = formatMessage(message, callerInfo);
            final Map<String, String> logRecord = createLogRecord(LogLevel.ERROR, message, null, callerInfo);

            listener.onLog(LogLevel.ERROR, tag, formattedMessage, null, logRecord);
        }
    }

    public void error(Object message, Throwable throwable) {
        if (!isDevelopment && !isBelowLevel(LogLevel.ERROR)) {
            HashMap callerInfo = captureCallerInfo();
            final String formattedMessage = formatMessage(message, callerInfo);
            final Map<String, String> logRecord = createLogRecord(LogLevel.ERROR, message, throwable, callerInfo);

            listener.onLog(LogLevel.ERROR, tag, formattedMessage, throwable, logRecord);
        }
    }

    public void warn(Object message) {
        if (!isDevelopment && !isBelowLevel(LogLevel.WARN)) {
            HashMap callerInfo = captureCallerInfo();
            final String formattedMessage = formatMessage(message, callerInfo);
            final Map<String, String> logRecord = createLogRecord(LogLevel.WARN, message, null, callerInfo);

            listener.onLog(LogLevel.WARN, tag, formattedMessage, null, logRecord);
        }
    }

    public void warn(Object message, Throwable throwable) {
        if (!isDevelopment && !isBelowLevel(LogLevel.WARN)) {
            HashMap callerInfo = captureCallerInfo();
            final String formattedMessage = formatMessage(message, callerInfo);
            final Map<String, String> logRecord = createLogRecord(LogLevel.WARN, message, throwable, callerInfo);

            listener.onLog(LogLevel.WARN, tag, formattedMessage, throwable, logRecord);
        }
    }

    /**
     * Returns a raw map with the string keys className, methodName, lineNumber and threadName,
     * which formatMessage and createLogRecord read back by those names.
     */
    public static HashMap captureCallerInfo() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        // When the stack is too shallow to contain the caller's frame, location fields become
        // "unknown" but the thread name is still recorded.
        if (stackTrace.length <= 4) {
            HashMap result = new HashMap();
            result.put("className", "unknown");
            result.put("methodName", "unknown");
            result.put("lineNumber", "unknown");
            result.put("threadName", Thread.currentThread().getName());
            return result;
        }
        // On Android, index 4 is the code that called the public logging method
        StackTraceElement element = stackTrace[4];
        String className = element.getClassName();
        // Keeps only the text after the last dot, so "a.b.Foo" becomes "Foo". A name without dots
        // is kept whole, since -1 + 1 is 0, and a nested class stays as "Outer$Inner".
        className = className.substring(className.lastIndexOf(".") + 1);
        String methodName = element.getMethodName();
        // StackTraceElement reports a negative number when the line is unavailable, and that
        // number is stored as is.
        int lineNumber = element.getLineNumber();

        HashMap result = new HashMap();
        result.put("className", className);
        result.put("methodName", methodName);
        result.put("lineNumber", String.valueOf(lineNumber));
        result.put("threadName", Thread.currentThread().getName());
        return result;
    }

    public static String formatMessage(Object message, HashMap callerInfo) {
        return String.format(Locale.getDefault(),
                "[%s#%s:%s][%s] %s",
                callerInfo.get("className"),
                callerInfo.get("methodName"),
                callerInfo.get("lineNumber"),
                callerInfo.get("threadName"),
                message == null ? "" : message.toString()
        );
    }

    public final HashMap createLogRecord(LogLevel level, Object message, Throwable throwable, HashMap callerInfo) {
        // The record is a copy, so adding keys here leaves the callerInfo map passed to
        // formatMessage unchanged.
        HashMap record = new HashMap(callerInfo);
        record.put("level", level.name());
        record.put("tag", tag);
        record.put("message", message == null ? "" : message.toString());
        Calendar calendar = Calendar.getInstance();
        // The timestamp is local time in the form YYYY-MM-DD HH:MM:SS.mmm. One is added to the
        // month because Calendar months start at zero.
        String dateString = String.format(
                Locale.getDefault(),
                "%04d-%02d-%02d %02d:%02d:%02d.%03d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND),
                calendar.get(Calendar.MILLISECOND)
        );
        record.put("timestamp", dateString);
        // Only the throwable's toString is kept, without its stack trace, and it is empty when
        // there is no throwable.
        record.put("exception", throwable != null ? throwable.toString() : "");
        return record;
    }

    // True when the given level is below the configured threshold, so the message is dropped
    public final boolean isBelowLevel(LogLevel level) {
        return level.ordinal() < this.level.ordinal();
    }

    /**
     * Default listener: only ERROR messages reach Log.e, with a throwable that may be null. DEBUG,
     * WARN and the record map are ignored.
     */
    public static void logToAndroid(LogLevel level, String tag, String message, Throwable throwable, Map record) {
         switch (level) {
            case ERROR:
                Log.e(tag, message, throwable);
                return;
            default:
                return;
        }
    }

    /**
     * The declaration order is the severity order used by isBelowLevel, so reordering these
     * constants changes which messages pass.
     */
    public enum LogLevel {
        DEBUG,
        WARN,
        ERROR,
        OFF
    }

    /**
     * Receives the prefixed message from formatMessage plus the structured record, so
     * implementations can choose either form.
     */
    public interface OnLogListener {
        void onLog(LogLevel logLevel, String tag, String message, Throwable throwable, Map<String, String> record);
    }
}
