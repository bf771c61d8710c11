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

  public final void setStatusCode(int paramInt)
  {
    this.statusCode = paramInt;
  }

  public final void setBody(String paramString)
  {
    this.body = paramString;
  }

  public final String getBody()
  {
    return this.body;
  }
}
