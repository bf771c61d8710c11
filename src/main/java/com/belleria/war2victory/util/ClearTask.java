/*
 * Runs on a background thread and deletes the data directory tree through
 * StoragePaths.deleteRecursively with CacheFileFilter. It reports to the handler with message
 * 9556, arg1 1 on success or 0 if an exception was thrown.
 */
package com.belleria.war2victory.util;

import android.os.Handler;
import android.os.Message;

import java.io.File;

final class ClearTask implements Runnable {
    final StoragePaths owner;
    final Handler handler;

    ClearTask(StoragePaths storagePaths, Handler handler) {
        owner = storagePaths;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message message;
        try {
            CacheFileFilter cacheFileFilter = new CacheFileFilter(this);
            File file = new File(owner.getDataDir());
            owner.deleteRecursively(file, cacheFileFilter);
            message = handler.obtainMessage(9556, 1, 0);
        } catch (Exception ex) {
            message = handler.obtainMessage(9556, 0, 0);
        }
        // Sent on both paths, so the listener hears back even when deletion fails.
        handler.sendMessage(message);
    }
}
