package com.belleria.payment.order;

import com.belleria.payment.core.command.Command;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderRegisterCommand extends Command
{
  private String language;
  public String orderId;
  private String userId;
  private String appId;
  private String payChannelId;
  private String lgChannelId;
  private String currency;
  private String serverId;
  private double price;
  private int itemId;

  public OrderRegisterCommand()
  {
    this.type = 3;
  }

  @Override
  public final JSONObject buildParams() throws JSONException
  {
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("user_id", this.userId);
    localJSONObject.put("server_id", this.serverId);
    localJSONObject.put("app_id", this.appId);
    localJSONObject.put("pay_channel_id", this.payChannelId);
    localJSONObject.put("lg_channel_id", this.lgChannelId);
    localJSONObject.put("currency", this.currency);
    localJSONObject.put("language", this.language);
    localJSONObject.put("price", this.price);
    localJSONObject.put("item_id", this.itemId);
    localJSONObject.put("platform", "ADD");
    return localJSONObject;
  }

  /**
   * resultCode comes from state_code, and order_id is read only when that is 1. A body that is
   * null or not JSON, or a missing state_code or order_id, sets resultCode to -1 and leaves
   * orderId null.
   */
  @Override
  public final void parseResponse(String paramString)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      this.resultCode = localJSONObject.getInt("state_code");

      if (this.resultCode == 1)
        this.orderId = localJSONObject.getString("order_id");
    }
    catch (Exception localException)
    {
      this.resultCode = -1;
    }
  }

  /**
   * The first string is appId, not userId; the rest follow in the order userId, serverId,
   * payChannelId, lgChannelId, currency, language. PayManager's int price arrives widened, so 600
   * is stored as 600.0.
   */
  public final void setOrderParams(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, double paramDouble, int paramInt)
  {
    this.userId = paramString2;
    this.serverId = paramString3;
    this.appId = paramString1;
    this.payChannelId = paramString4;
    this.lgChannelId = paramString5;
    this.currency = paramString6;
    this.price = paramDouble;
    this.itemId = paramInt;
    this.language = paramString7;
  }

  @Override
  public final String getPath()
  {
    return "/order/register";
  }
}
