package com.belleria.account.exception;

/**
 * The saved account data cannot be read.
 */
public class DataException extends Exception
{
  public DataException(String message)
  {
    super(message);
  }
}
