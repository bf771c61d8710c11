/*
 * Sends one bind request through ApiClient.post and returns the parsed reply, with the exceptions
 * of ApiClient.post.
 */
package com.belleria.account.net.api;

import com.belleria.account.exception.ServerException;
import com.belleria.account.exception.ServiceException;
import com.belleria.account.manager.AccountSdk;

import java.net.ConnectException;

/**
 * Binds an email and password to the signed-in account on the account server.
 */
public final class AccountBindRequest
{
  public static ApiResponse bind(String email, String password, String confirmPassword, String verifyCode)
    throws ServerException, ConnectException, ServiceException
  {
    // The user id is read from AccountSdk's current account info each time this runs, so the bind
    // goes to whoever is signed in at that moment.
    return ApiClient.post("/account/bind", "user_id", AccountSdk.getAccountInfo().getUserId(),
      "email", email, "password", password, "confirm_password", confirmPassword, "verify_code", verifyCode);
  }
}
