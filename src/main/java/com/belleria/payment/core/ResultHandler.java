package com.belleria.payment.core;

import android.os.Handler;
import android.os.Message;

import com.belleria.payment.core.command.Command;

final class ResultHandler extends Handler
{
	final CommandExecutor owner;
  private CommandListener listener;

  public ResultHandler(CommandExecutor executor, CommandListener listener)
  {
	owner = executor;
    this.listener = listener;
  }

  @Override
  public final void handleMessage(Message message) {
    switch (message.what) {
    // 1348: a command has finished and carries its result
    case 1348:
      // A null listener means the finished command is dropped.
      if (this.listener != null)
      {
        // The same instance that was executed, now carrying resultCode and any parsed fields.
        Command command = (Command)message.obj;
        this.listener.onResult(command);
      }
      break;
    }
  }
}
