// Replacement of the crash report library: collects crash and device info as JSON, saves it, then lets the app report.
package com.crash.report.handler;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.crash.report.util.DeviceUtil;
import com.crash.report.util.JsonUtil;
import com.crash.report.util.ProcessUtil;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class BaseCrashHandler implements Thread.UncaughtExceptionHandler {
    /** File under the app's files folder that holds the last crash report. */
    public static final String REPORT_FILE = "crash_report.json";

    protected final Context context;

    protected final Thread.UncaughtExceptionHandler defaultHandler;

    /** When set, a screenshot is taken and its path added to the report. */
    protected final boolean withScreenshot;

    protected BaseCrashHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler, boolean withScreenshot) {
        this.context = context;
        this.defaultHandler = defaultHandler;
        this.withScreenshot = withScreenshot;
    }

    /** Returns the screenshot's file path, or null. */
    public abstract String captureScreenshot();

    /** Hands the crash to the app, e.g. to show it to the player. */
    protected abstract void reportCrash(Thread thr, Throwable ex);

    /**
     * Saves the report, then lets the app report the crash; if any of that fails, the previous
     * default handler gets the exception.
     */
    @Override
    public void uncaughtException(Thread thr, Throwable ex) {
        try {
            JSONArray info = buildCrashInfo(thr, ex);
            if (withScreenshot) {
                String path = captureScreenshot();
                info.put(JsonUtil.createGroup("Screenshot", JsonUtil.addItem("Path", path, new JSONArray())));
            }
            saveReport(info.toString());
            reportCrash(thr, ex);
        } catch (Throwable e) {
            Log.e("CrashHandler", "crash report failed", e);
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thr, ex);
            }
        }
    }

    /** Crash and device groups; subclasses add their own groups after these. */
    protected JSONArray buildCrashInfo(Thread thr, Throwable ex) throws JSONException {
        JSONArray info = new JSONArray();

        JSONArray crash = new JSONArray();
        crash = JsonUtil.addItem("Time", getTime(), crash);
        crash = JsonUtil.addItem("Thread", thr.getName(), crash);
        crash = JsonUtil.addItem("Process", ProcessUtil.getProcessName(context), crash);
        crash = JsonUtil.addItem("Stack Trace", getStackTrace(ex), crash);
        info.put(JsonUtil.createGroup("Crash Info", crash));

        JSONArray device = new JSONArray();
        device = JsonUtil.addItem("Manufacturer", Build.MANUFACTURER, device);
        device = JsonUtil.addItem("Model", Build.MODEL, device);
        device = JsonUtil.addItem("Android Version", Build.VERSION.RELEASE, device);
        device = JsonUtil.addItem("API Version", DeviceUtil.getApiVersion(), device);
        device = JsonUtil.addItem("Network Type", DeviceUtil.getNetworkType(context), device);
        device = JsonUtil.addItem("Resolution", DeviceUtil.getResolution(context), device);
        info.put(JsonUtil.createGroup("Device Info", device));
        return info;
    }

    /** The current time, as the crash's time. */
    protected String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    protected String getStackTrace(Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    private void saveReport(String report) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), REPORT_FILE));
        try {
            out.write(report.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
