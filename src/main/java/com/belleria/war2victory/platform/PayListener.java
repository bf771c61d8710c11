/*
 * Forwards the SDK pay result to PayHandler, with the code as what and the order id as obj.
 */
package com.belleria.war2victory.platform;

final class PayListener
implements com.belleria.mi.PayListener {
	
	final PayManager manager;
	
	PayListener(PayManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void onPay(int code, String orderId) {
		manager.handler.obtainMessage(code, orderId).sendToTarget();
	}
}
