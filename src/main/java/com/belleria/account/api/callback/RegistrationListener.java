package com.belleria.account.api.callback;

/**
 * Result of a password change: success, or the error text.
 */
public interface RegistrationListener
{
  public abstract void onSuccess();

  public abstract void onError(String message);
}
