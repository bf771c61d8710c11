package com.belleria.mi;

/**
 * One purchase as PayManager.pay takes it: the order is registered with these values, and price
 * and itemId also go to the game center.
 */
public final class PayParams
{
  public String appId;
  public String appKey;
  public String userId;
  public String serverId;
  public String payChannelId;
  public String lgChannelId;
  public int price;
  public int itemId;
}
