/*
 * Collects debug log lines in a static string and shows them in the activity's console TextView
 * when flushed. The static methods forward to Companion, and both log and flush act only when
 * isDebugMode is true. Since that flag is fixed to false, as set here both calls do nothing.
 */
package com.vallaza.ARYamaNavi;

import android.widget.TextView;

public final class Console {
    private static final boolean isDebugMode;

    private static String logs = " ";
    public static final Companion Companion = new Companion();

    static {
        isDebugMode = false;
    }

    public static final void log(String str) {
        Console.Companion.log(str);
    }

    public static final void createTexture(String str) {
        Console.Companion.createTexture(str);
    }

    public static final void flush() {
        Console.Companion.flush();
    }

    public static final class Companion {
        private Companion() {}

        public final void createTexture(String s) {
        }

        public final void flush() {
            // Skips when nothing has been logged since the last flush. logs starts as a single
            // space, so the first flush in debug mode still runs.
            if (Console.isDebugMode && !"".equals(Console.logs)) {
                TextView consoleView = (TextView)ARYamaNaviActivity.Companion.getInstance().findViewById(R.id.console);
                if (consoleView != null) {
                    consoleView.setText("DEBUG MODE\n" + Console.logs);
                    consoleView.setVisibility(0);
                }

                // Emptied after display so that the next flush shows only the lines added since.
                Console.logs = "";
            }

        }

        public final void log(String value) {
            if (Console.isDebugMode) {
                Console.logs = Console.logs + value + "\n";
            }

        }
    }
}
