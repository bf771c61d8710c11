/*
 * Runs each request off the calling thread. fetch wraps the callback in a RequestHandler and the
 * data in a RequestTask, whose checks throw before anything is queued. It then submits the task to
 * a lazily created cached thread pool shared by all calls.
 */
package com.belleria.war2victory.http;

import com.belleria.war2victory.http.base.callback.ResultCallback;
import com.belleria.war2victory.http.base.request.RequestData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestExecutor {
	
	private static ExecutorService executor = null;
	
	public static void fetch(final RequestData collection, final ResultCallback callback) {
		final RequestHandler handler = new RequestHandler(callback);
		final RequestTask task = new RequestTask(collection, handler);
		if (executor == null) {
			executor = Executors.newCachedThreadPool();
		}
		executor.execute(task);
	}
}
