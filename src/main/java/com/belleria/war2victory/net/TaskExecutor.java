package com.belleria.war2victory.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton pool that runs background work (sounds, downloads, image fetches) off the UI thread.
 */
public final class TaskExecutor {

	private static TaskExecutor instance;

	private final ExecutorService executor;

	private TaskExecutor() {
		this.executor = Executors.newCachedThreadPool();
	}

	public static synchronized TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}

	public final void execute(Runnable task) {
		this.executor.execute(task);
	}
}
