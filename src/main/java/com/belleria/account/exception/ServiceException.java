package com.belleria.account.exception;

/**
 * A request to the account server failed for a reason other than an unreachable server.
 */
public class ServiceException extends Exception
{
  public ServiceException(Throwable cause)
  {
    super(cause);
  }
}
