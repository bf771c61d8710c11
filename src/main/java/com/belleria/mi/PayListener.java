package com.belleria.mi;

public abstract interface PayListener
{
  /**
   * Code is 1, -1 or -2; the order id is not passed on.
   */
  public abstract void onPay(int paramInt);
}
