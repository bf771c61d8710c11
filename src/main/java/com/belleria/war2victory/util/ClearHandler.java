/*
 * Delivers the cache-clear result on the thread whose Looper it was created on, and calls the
 * listener's onComplete for message code 9556.
 */
package com.belleria.war2victory.util;

import android.os.Handler;
import android.os.Message;

final class ClearHandler extends Handler {
    final StoragePaths owner;
    final CompletionListener callback;

    ClearHandler(StoragePaths storagePaths, CompletionListener completionListener) {
        super();
        owner = storagePaths;
        callback = completionListener;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 9556) {
            int result = msg.arg1;
            // Runs for both the success result (arg1 1) and the failure result (arg1 0).
            callback.onComplete();
        }
    }
}
