package com.belleria.account.net.api;

import com.belleria.account.exception.ServerException;
import com.belleria.account.exception.ServiceException;

import java.net.ConnectException;

/**
 * Signs in on the account server; a successful reply carries user_id, email, temp and wst.
 */
public final class LoginRequest
{
  public static ApiResponse login(String userName, String password)
    throws ServerException, ConnectException, ServiceException
  {
    return ApiClient.post("/account/login", "user_name", userName, "password", password);
  }
}
