/*
 * Callback run once an asynchronous cache clear has finished.
 */
package com.belleria.war2victory.util;

public interface CompletionListener {
    void onComplete();
}
