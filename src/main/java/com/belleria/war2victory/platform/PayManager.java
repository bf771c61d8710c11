package com.belleria.war2victory.platform;

import android.os.Handler;

import com.belleria.sdk.PayRequest;
import com.belleria.sdk.SdkManager;
import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;

public final class PayManager {
	
	private static PayManager instance;
	
	Handler handler;
	
	PayRequest payRequest;
	
	private PayManager() {
		handler = new PayHandler(this);
	}
	
	public static PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}
	
	/**
	 * The loading overlay stays up until PayHandler handles any result. payRequest stays in a
	 * field so the handler can read amount and itemId. Calling pay again before a result arrives
	 * overwrites it.
	 */
	public final void pay(int amount, int item) {
		GameActivity.instance.showLoadingOverlay();
		payRequest = new PayRequest();
		payRequest.appId = "YOUR_APP_ID";
		payRequest.userId = GlobalConfig.userId;
		payRequest.deviceId = GlobalConfig.deviceId;
		payRequest.appKey = "YOUR_APP_KEY";
		payRequest.amount = amount;
		payRequest.itemId = item;
		payRequest.channelId = "002018000";
		payRequest.productId = "0010640021";
		SdkManager.getInstance().pay(GameActivityMI.instance, payRequest, new PayListener(this));
	}
	
}
