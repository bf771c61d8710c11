package com.belleria.war2victory.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work such as voice uploads and downloads.
 */
public final class ThreadPool
{
	private static ThreadPool instance = null;
	
	private final ExecutorService executor;
	
	private ThreadPool()
	{
		executor = Executors.newCachedThreadPool();
	}
	
	public static synchronized ThreadPool getInstance()
	{
		// The pool is created on first use and shared by later calls.
		if (instance == null)
		{
			instance = new ThreadPool();
		}
		
		return instance;
	}
	
	public void execute(Runnable task)
	{
		executor.execute(task);
	}
}
