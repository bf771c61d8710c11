/*
 * Runnable run on the pool thread. It fetches a response for the request's URL and items through
 * ResponseFetcher. It then posts message 1 with the Response to the handler, or message 0 when
 * fetch returns null. The constructor throws NullPointerException for null data or an empty URL,
 * so a bad request fails on the submitting thread.
 */
package com.belleria.war2victory.http;

import android.os.Message;
import android.text.TextUtils;

import com.belleria.war2victory.http.base.request.RequestData;
import com.belleria.war2victory.http.base.response.Response;
import com.belleria.war2victory.http.base.response.ResponseFetcher;

final class RequestTask
implements Runnable {
	
    private RequestData data;
	
	private RequestHandler handler;
	
	public RequestTask(final RequestData data, final RequestHandler handler) {
		if (data == null) {
			throw new NullPointerException("DataCollection CAN NOT be null!");
		}
		if (TextUtils.isEmpty(data.getUrl())) {
			throw new NullPointerException("DataCollection's url CAN NOT be empty!");
		}
		this.data = data;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Response response = ResponseFetcher.fetch(data.getUrl(), data.getItems());
        if (handler != null) {
        	final Message msg = response != null ? handler.obtainMessage(1, response) : handler.obtainMessage(0);
        	handler.sendMessage(msg);
        }
	}

}
