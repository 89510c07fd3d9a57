package jp.obnotia.sscore.logger;

/**
 * SSCoreNoticeLogger forwards notices to the logger set with the setLogger method.
 * Notices are dropped while no logger is set.
 */
public final class SSCoreNoticeLogger {
    /**
     * Null while no logger is set; notices sent during that time are lost.
     */
    public static Logger logger = null;

    public interface Logger {
        void notice(Object message, Throwable throwable);
    }

    public static void notice(Object message) {
        notice(message, null);
    }

    public static void notice(Object message, Throwable throwable) {
        // The field is read once into a local, so a setLogger call on another thread cannot null
        // it between the check and the call.
        Logger current = logger;
        if (current != null) {
            current.notice(message, throwable);
        }
    }

    /**
     * Only the write is synchronized; notice reads the field without the lock.
     */
    public static synchronized void setLogger(Logger customLogger) {
        logger = customLogger;
    }

    public final static class AndroidLogger implements Logger {
        final public String tag;

        /**
         * Creates an instance of AndroidLogger.
         *
         * @param tag A tag to identify the source of the notices.
         */
        public AndroidLogger(String tag) {
            this.tag = tag;
        }

        /**
         * Converts the message to a string; nothing is written out.
         */
        @Override
        public void notice(Object message, Throwable throwable) {
            if (message != null) {
                message.toString();
            }
        }
    }
}
