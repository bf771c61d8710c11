package com.belleria.payment.core.http;

/**
 * Only status 200 lets CommandTask pass the body to parseResponse.
 */
public final class HttpResult
{
  private int statusCode;
  private String body;

  public final int getStatusCode()
  {
    return this.statusCode;
  }

  public final void setStatusCode(int statusCode)
  {
    this.statusCode = statusCode;
  }

  public final void setBody(String body)
  {
    this.body = body;
  }

  public final String getBody()
  {
    return this.body;
  }
}
