package com.belleria.war2victory.platform;

import android.os.Handler;

import com.belleria.mi.PayParams;
import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;

public final class PayManager {
	
	private static PayManager instance;
	
	Handler handler;
	
	PayParams payRequest;
	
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
	 * field so the handler can read price and itemId. Calling pay again before a result arrives
	 * overwrites it.
	 */
	public final void pay(int amount, int item) {
		GameActivity.instance.showLoadingOverlay();
		payRequest = new PayParams();
		payRequest.appId = "YOUR_APP_ID";
		payRequest.userId = GlobalConfig.userId;
		payRequest.serverId = GlobalConfig.deviceId;
		payRequest.appKey = "YOUR_APP_KEY";
		payRequest.price = amount;
		payRequest.itemId = item;
		payRequest.payChannelId = "002018000";
		payRequest.lgChannelId = "0010640021";
		com.belleria.mi.PayManager.getInstance().pay(GameActivityMI.instance, payRequest, new PayListener(this));
	}
	
}
