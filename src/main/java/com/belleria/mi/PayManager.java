package com.belleria.mi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belleria.payment.core.CommandExecutor;
import com.belleria.payment.order.OrderRegisterCommand;

public final class PayManager
{
	/**
	 * Replaced on every login call, even one ignored because a login is running, so the result
	 * goes to the latest listener.
	 */
	LoginListener loginListener;
	PayListener payCallback;
	// Guard against starting a second pay or login while one is still running
	private static boolean payInProgress = false;
	private static boolean loginInProgress = false;
	/**
	 * The no-arg Handler binds to the constructing thread's Looper; listener callbacks run there.
	 */
	private Handler handler = new PayResultHandler(this);
	
	private static PayManager instance;
	
	public static PayManager getInstance(){
		if ( instance == null )
			instance = new PayManager();
		return instance;
	}
	
	/**
	 * what 2 carries the pay code in arg1. The flag clears as soon as the message is queued,
	 * before the listener runs, so onPay may start a new pay.
	 */
	protected final void notifyPayResult(int paramInt, String paramString)
	{
		Message localMessage = new Message();
		localMessage.what = 2;
		localMessage.arg1 = paramInt;
		localMessage.obj = paramString;
		this.handler.sendMessage(localMessage);
		payInProgress = false;
	}

	/**
	 * what 1 carries code, uid and session in a Bundle; the login flag clears the same way as in
	 * notifyPayResult.
	 */
	protected final void notifyLoginResult(int code, String uid, String session)
	{
		Bundle data = new Bundle();
		data.putInt("state_code", code);
		data.putString("uid", uid);
		data.putString("session", session);
		Message message = new Message();
		message.what = 1;
		message.setData(data);
		this.handler.sendMessage(message);
		loginInProgress = false;
	}

	public final void login(Activity activity, LoginListener listener)
	{
		loginListener = listener;
		if (!loginInProgress){
			loginInProgress = true;
			com.xiaomi.gamecenter.sdk.e.a().a(activity, new MiLoginCallback(this));
		}
	}

	/**
	 * While a pay is running, this only swaps the listener, and the running order's result goes to
	 * the new one. Currency and language are always CNY and zh_cn.
	 */
	public final void pay(Activity paramActivity, PayParams paramPayParams, PayListener paramPayListener)
	{
		payCallback = paramPayListener;
		if (!payInProgress){
			payInProgress = true;
			String appId = paramPayParams.appId;
			String userId = paramPayParams.userId;
			String serverId = paramPayParams.serverId;
			String payChannelId = paramPayParams.payChannelId;
			String lgChannelId = paramPayParams.lgChannelId;
			String currency = "CNY";
			String language = "zh_cn";
			int price = paramPayParams.price;
			int itemId = paramPayParams.itemId;
			
			OrderRegisterCommand localOrderRegisterCommand = new OrderRegisterCommand();
			localOrderRegisterCommand.setOrderParams(appId, userId, serverId, payChannelId, lgChannelId, currency, language, price, itemId);
			CommandExecutor.getInstance().execute(new MiOrderCallback(this, userId,  price,  paramActivity), localOrderRegisterCommand);
		}
	}
}
