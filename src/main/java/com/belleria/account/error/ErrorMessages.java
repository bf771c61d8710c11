/*
 * Turns a numeric error code into the text shown to the user, using a single switch. Negative
 * codes and codes from 10001 up each have a fixed sentence. Any other code falls to a generic text
 * that carries the number.
 */
package com.belleria.account.error;

/**
 * Text for the account module's own error codes; the server sends its own text with its codes.
 */
public final class ErrorMessages
{
  public static String getErrorMessage(int code)
  {
    switch (code)
    {
    case -6:
      return "The verification code is not valid.";
    case -7:
      return "The account server sent an unexpected reply.";
    case 10001:
      return "No network connection is available.";
    case 10002:
      return "Please enter your email.";
    case 10004:
      return "Cannot connect to the account server.";
    case 10005:
      return "The account service failed. Please try again later.";
    case 20007:
      return "The password must be 6 to 20 characters without spaces.";
    case 20012:
      return "The two passwords do not match.";
    case 20016:
      return "The email address is not valid.";
    // Any code without a case, such as 42, gives "Unknown error (42)." so the number still reaches
    // the user.
    default:
      return "Unknown error (" + code + ").";
    }
  }
}
