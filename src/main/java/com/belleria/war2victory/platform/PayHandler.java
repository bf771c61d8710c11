/*
 * Shows the payment outcome, keyed by the code PayListener forwards. On code 1 it reports the
 * charge to TalkingData with the order id and the stored request's item and price, then shows a
 * success dialog. Code -2 shows a cancel dialog, and any other code shows an error dialog. The
 * loading overlay that pay raised is hidden after every case.
 */
package com.belleria.war2victory.platform;

import android.os.Handler;
import android.os.Message;

import com.belleria.war2g.mi.R;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.analytics.TalkingDataManager;
import com.belleria.war2victory.util.DialogHelper;

final class PayHandler extends Handler {
	
	final PayManager manager;
	
	PayHandler(PayManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			String referenceId = (String) msg.obj;
			/** 支付成功后上报充值统计。 */
			TalkingDataManager.getInstance();
			TalkingDataManager.onCharge(referenceId, Integer.toString(manager.payRequest.itemId),
					manager.payRequest.price, "CNY", "002018000");
			/** 弹出支付成功提示消息框。 */
			DialogHelper.showDialogForResId(R.string.pay_success, null);
			break;
		}
		case -2: {
			DialogHelper.showDialogForResId(R.string.pay_cancel, null);
			break;
		}
		default: {
			DialogHelper.showDialogForResId(R.string.pay_error_1, null);
			break;
		}
		}
		GameActivity.instance.hideLoadingOverlay();
	}
}
