package com.belleria.account.api.callback;

/**
 * Binds an email and password to the signed-in account.
 */
public interface AccountBindApi
{
  public abstract void bindAccount(String email, String password, String confirmPassword, String verifyCode);
}
