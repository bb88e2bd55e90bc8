package com.pluto.plugins.logger;

import android.util.Log;

/**
 * Stand-in for the Pluto debug logger (the debug library is not served): writes to Logcat only.
 */
public final class PlutoLog {
    private PlutoLog() {
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
