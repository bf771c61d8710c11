package com.belleria.account.net.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply of the account server: {"result": 1 or -1, "code": "...", "message": "...", ...}. Result
 * 1 is success and -1 an error with code and message; any other value is an unexpected reply.
 */
public final class ApiResponse
{
  private final JSONObject body;

  ApiResponse(JSONObject body)
  {
    this.body = body;
  }

  /**
   * Null when the text is not a JSON object.
   */
  static ApiResponse parse(String text)
  {
    try
    {
      return new ApiResponse(new JSONObject(text));
    }
    catch (JSONException e)
    {
      return null;
    }
  }

  public final int getResultType()
  {
    return this.body.optInt("result", 0);
  }

  public final String getCode()
  {
    return this.body.optString("code", "");
  }

  public final String getMessage()
  {
    return this.body.optString("message", "");
  }

  /**
   * Any other field of the reply, e.g. the user id of a login; "" when absent.
   */
  public final String getString(String name)
  {
    return this.body.optString(name, "");
  }
}
