/*
 * Receives RequestTask's result on the Looper of the thread that built it, which is the thread
 * calling RequestExecutor.fetch. Message 1 carries a Response; message 0, sent when no response
 * came back, matches no case.
 */
package com.belleria.war2victory.http;

import android.os.Handler;
import android.os.Message;

import com.belleria.war2victory.http.base.callback.ResultCallback;
import com.belleria.war2victory.http.base.response.Response;

final class RequestHandler extends Handler {
	
	private ResultCallback callback;
	
	public RequestHandler(final ResultCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1: {
			if (callback != null) {
				Response response = (Response) msg.obj;
				response.getCode();
				response.getBody();
			}
			break;
		}
		}
	}
	
}
