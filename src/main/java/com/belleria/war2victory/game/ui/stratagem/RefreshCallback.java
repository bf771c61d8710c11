/*
 * Finishes the officer request started by RefreshListener or RetryListener: it hides the loading
 * overlay and opens StratagemDialog, where an officer is chosen, under the adapter's host.
 */
package com.belleria.war2victory.game.ui.stratagem;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * “请求武将”协议的结果处理器
 * 
 */
final class RefreshCallback implements ProtocolCallback {

	final StratagemListAdapter adapter;

	RefreshCallback(StratagemListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onResult(final ProtocolRequest request) {
		GameActivity instance = GameActivity.instance;
		// Removes the overlay the listener showed before sending; the request passed in is not
		// inspected.
		instance.hideLoadingOverlay();

		new StratagemDialog(adapter.context, adapter.host).showNow();
	}

}
