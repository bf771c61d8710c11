/*
 * Sends the four password-change fields through ApiClient.post and returns the parsed reply
 * unchanged, leaving the result code to the caller.
 */
package com.belleria.account.net.api;

import com.belleria.account.exception.ServerException;
import com.belleria.account.exception.ServiceException;

import java.net.ConnectException;

/**
 * Changes the password of an account on the account server.
 */
public final class ChangePwdRequest
{
  public static ApiResponse changePassword(String userName, String oldPassword, String newPassword, String confirmPassword)
    throws ServerException, ConnectException, ServiceException
  {
    // The account is named only by user_name; nothing is taken from AccountSdk's signed-in
    // account.
    return ApiClient.post("/account/password", "user_name", userName, "old_password", oldPassword,
      "new_password", newPassword, "confirm_password", confirmPassword);
  }
}
