package com.belleria.payment.core.command;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Command
{
  /**
   * Set by parseResponse, or to -999 by CommandTask when the request fails.
   */
  public int resultCode;
  public int type;

  public abstract String getPath();

  public abstract void parseResponse(String body);

  public abstract JSONObject buildParams()
    throws JSONException;
}
