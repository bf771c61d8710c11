// Replacement of the crash report library: installs the app's crash handler as the default uncaught-exception handler.
package com.crash.report;

import android.content.Context;

import com.crash.report.handler.BaseCrashHandler;

public abstract class CrashInstaller {
    /** Set by initCrashHandler. */
    protected BaseCrashHandler crashHandler;

    /** Builds the handler over the current default handler and makes it the default. */
    public void install(Context context) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        initCrashHandler(context, previous);
        if (crashHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
    }

    protected abstract void initCrashHandler(Context context, Thread.UncaughtExceptionHandler defaultUEHandler);
}
