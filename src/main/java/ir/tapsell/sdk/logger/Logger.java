/*
 * Sends an exception, with its message and stack trace, to the Android error log.
 */
package ir.tapsell.sdk.logger;

import android.util.Log;

public class Logger {

    public static void logError(String tag, Exception e) {
        Log.e(tag, e.getMessage(), e);
    }
}
