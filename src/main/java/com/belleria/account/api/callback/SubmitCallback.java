package com.belleria.account.api.callback;

/**
 * Changes the password of the account named by its email.
 */
public interface SubmitCallback
{
  public abstract void changePassword(String userName, String oldPassword, String newPassword, String confirmPassword);
}
