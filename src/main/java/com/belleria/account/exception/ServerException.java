package com.belleria.account.exception;

import com.belleria.account.net.api.ApiResponse;

/**
 * The account server answered with an HTTP error; the response is its body when that could be
 * read, otherwise null.
 */
public class ServerException extends Exception
{
  private final ApiResponse response;

  public ServerException(int status, ApiResponse response)
  {
    super("HTTP " + status);
    this.response = response;
  }

  public ApiResponse getResponse()
  {
    return this.response;
  }
}
