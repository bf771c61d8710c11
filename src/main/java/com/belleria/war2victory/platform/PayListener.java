package com.belleria.war2victory.platform;

import com.belleria.sdk.SdkPayListener;

final class PayListener
implements SdkPayListener {
	
	final PayManager manager;
	
	PayListener(PayManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void onPay(int code) {
		manager.handler.sendEmptyMessage(code);
	}
}
