package com.belleria.mi;

public abstract interface LoginListener
{
  /**
   * Code is 1, -1 or -2; uid and session are null unless code is 1.
   */
  public abstract void onLogin(int code, String uid, String session);
}
