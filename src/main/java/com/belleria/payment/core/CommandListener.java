package com.belleria.payment.core;

import com.belleria.payment.core.command.Command;

public abstract interface CommandListener
{
  /**
   * Called on the Looper of the thread that passed this listener to execute.
   */
  public abstract void onResult(Command command);
}
