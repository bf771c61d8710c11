/*
 * Applies a saved setting when its 5042 reply arrives. It hides the loading overlay and sets the
 * dialog's flag and checkbox from the mode captured at send time, so mode 1 checks the box and 0
 * unchecks it. Replies for other protocols are ignored.
 */
package com.belleria.war2victory.game.ui.dialog;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 保存设置回调
 */
final class SettingSaveCallback implements ProtocolCallback
{
	final SettingDialog owner;
	final byte state;

	SettingSaveCallback(SettingDialog owner, byte state)
	{
		this.owner = owner;
		this.state = state;
	}

	@Override
	public final void onResult(ProtocolRequest result)
	{
		if (result.protocolId == 5042)
		{
			// 隐藏进度条
			GameActivity.instance.hideLoadingOverlay();
			owner.optionEnabled = state == 1;
			owner.checkBox.setChecked(owner.optionEnabled);
		}
	}
}
