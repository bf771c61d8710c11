// Replacement of the maker's common log helper: writes to the Android log.
package com.belleria.common.log;

import android.util.Log;

public final class Logger {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
