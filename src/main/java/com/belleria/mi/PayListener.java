package com.belleria.mi;

public abstract interface PayListener
{
  /**
   * Code is 1, -1 or -2; orderId is the registered order's id, null when no order was registered.
   */
  public abstract void onPay(int paramInt, String orderId);
}
