package com.belleria.payment.core;

import android.os.Handler;
import android.text.TextUtils;

import com.belleria.payment.core.command.Command;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CommandExecutor
{
	private static Object lock = new Object();
  String baseUrl;
  private ExecutorService executor = null;
  private static CommandExecutor instance;

  private CommandExecutor()
  {
    // Cached pool: each command takes an idle or new worker thread, so commands can run
    // concurrently.
    this.executor = Executors.newCachedThreadPool();
    // Command paths such as /order/register are appended to this. The system property
    // belleria.payment.url sets another server.
    this.baseUrl = System.getProperty("belleria.payment.url", "https://payment.example");
  }

  public static CommandExecutor getInstance()
  {
    if (instance == null)
    {
      synchronized (lock)
      {
        if (instance == null)
        {
          instance = new CommandExecutor();
        }
      }
    }

    return instance;
  }

  /**
   * Must run on a thread with a Looper, since ResultHandler binds to it. A null command or empty
   * path throws here, not on a worker.
   */
  public final void execute(CommandListener listener, Command command)
  {
    if (command == null)
    {
      throw new NullPointerException("Command NOT BE NULL!");
    }

    if (TextUtils.isEmpty(command.getPath()))
    {
      throw new NullPointerException("Command Url NOT BE NULL!");
    }

    Handler resultHandler = new ResultHandler(this, listener);
    this.executor.execute(new CommandTask(this, command, resultHandler));
  }
}
