/*
 * Writes one debug line to the system log under tag "VP" with the context's toString, never to the
 * app's own log file.
 */
package de.peldevel.apk.viewpasswords.util;

import android.content.Context;
import android.util.Log;

/**
 * Logs user interactions to Android's log.
 */
public final class LogUtils {

    private LogUtils() {
    }

    /**
     * Writes one line per interaction; runs on every key press, so no file.
     * @param context context of the interaction
     */
    public static void logInteraction(final Context context) {
        Log.d("VP", "interaction: " + context);
    }

} // class LogUtils
