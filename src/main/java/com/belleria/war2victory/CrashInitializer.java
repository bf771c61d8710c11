/*
 * Supplies CrashReporter, wrapping the previous uncaught-exception handler, as the handler the
 * crash library's installer sets up.
 */
package com.belleria.war2victory;

import android.content.Context;

import com.crash.report.CrashInstaller;

public final class CrashInitializer extends CrashInstaller {

	@Override
	protected final void initCrashHandler(Context context, Thread.UncaughtExceptionHandler defaultUEHandler) {
		crashHandler = new CrashReporter(context, defaultUEHandler);
	}
}
