package com.belleria.account.api.callback;

/**
 * Result of a bind: the bound email, or the error text.
 */
public interface BindResultListener
{
  public abstract void onSuccess(String email);

  public abstract void onError(String message);
}
