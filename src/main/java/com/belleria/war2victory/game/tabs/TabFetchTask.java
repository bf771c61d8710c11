/*
 * Runs on a ThreadPool worker started by TabConfig.requestTabs. It posts to TabConfig.url and
 * passes the response body stream to the TabParseHandler as message 1. On a non-200 status or any
 * exception it passes null instead. The stream stays open, because the handler reads and closes
 * it.
 */
package com.belleria.war2victory.game.tabs;

import android.os.Handler;
import android.os.Message;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class TabFetchTask implements Runnable {
    final TabConfig owner;
    final Handler handler;

    TabFetchTask(TabConfig owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void run() {
        InputStream content;
        try {
            TabConfig config = this.owner;
            // A fresh client is built for each run, and the POST carries no body.
            HttpResponse response = (new DefaultHttpClient()).execute(new HttpPost(TabConfig.url));
            if(response.getStatusLine().getStatusCode() == 200) {
                content = response.getEntity().getContent();
                if(content == null) {
                    content = null;
                }
            } else {
                content = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            content = null;
        }

        // What 1 must match the check in TabParseHandler.handleMessage, or the stream is never
        // read or closed.
        Message message = this.handler.obtainMessage(1, content);
        this.handler.sendMessage(message);
    }
}
