/*
 * Builds the game's file paths under one base directory and clears the cached data stored there.
 * One shared instance fixes the base path when it is created: the external storage root if it is
 * mounted, otherwise the app's internal files directory. Paths nest as base, .v2w, image, ui, each
 * ending in a separator. clearCache hands deletion to a ClearTask on a new thread, which reports
 * back through a ClearHandler.
 */
package com.belleria.war2victory.util;

import android.content.Context;
import android.os.Environment;

import com.belleria.war2victory.activity.GameActivity;

import java.io.File;
import java.io.FileFilter;

public final class StoragePaths {
    private static StoragePaths instance;
    private String basePath = "";

    private StoragePaths(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is NULL!");
        }

        StringBuilder builder = new StringBuilder();
        if ("mounted".equals(Environment.getExternalStorageState())) {
            // 使用外置存储卡
            builder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        } else {
            // 使用内置存储器
            builder.append(context.getFilesDir().getAbsolutePath());
        }
        builder.append(File.separatorChar);
        basePath = builder.toString();
    }

    /**
     * Reads GameActivity.instance, so that must already be set when the first instance is created
     * here.
     */
    public static StoragePaths getInstance() {
        return getInstance(GameActivity.instance);
    }

    /**
     * The Context matters only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static StoragePaths getInstance(Context context) {
        if (instance == null) {
            instance = new StoragePaths(context);
        }
        return instance;
    }

    /**
     * Deletes depth-first, children before their directory. Entries the filter rejects are never
     * listed, so they stay, and File.delete then fails on their still non-empty parent; under
     * CacheFileFilter the .v2w/image/ui directory therefore also keeps image and .v2w in place.
     */
    final void deleteRecursively(File file, FileFilter fileFilter) {
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = null;
                if (fileFilter == null) {
                    files = file.listFiles();
                } else {
                    files = file.listFiles(fileFilter);
                }
                for (File f : files) {
                    deleteRecursively(f, fileFilter);
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    public final void clearCache(CompletionListener listener) {
        // Handler binds to the calling thread's Looper, so this must be called from a thread that
        // has one, and onComplete runs on that thread.
        ClearHandler clearHandler = new ClearHandler(this, listener);
        new Thread(new ClearTask(this, clearHandler)).start();
    }

    public final String getDataDir() {
        StringBuilder builder = new StringBuilder(basePath);
        builder.append(".v2w").append(File.separatorChar);
        return builder.toString();
    }

    public final String getImageDir() {
        StringBuilder builder = new StringBuilder(getDataDir());
        builder.append("image").append(File.separatorChar);
        return builder.toString();
    }

    public final String getUiDir() {
        StringBuilder builder = new StringBuilder(getImageDir());
        builder.append("ui").append(File.separatorChar);
        return builder.toString();
    }
}
