/*
 * Confirmation popup shown while the option is on. Its first action calls requestSetting with 0,
 * so a successful 5042 reply marks the option disabled.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class SettingEnableTask extends MessagePopup
{
	final SettingToggleListener owner;

	SettingEnableTask(SettingToggleListener owner, Context context, int textRid)
	{
		super(context, textRid);
		this.owner = owner;
	}

	@Override
	public final void onFirstAction()
	{
		// 发消息 设置
		owner.owner.requestSetting((byte) 0);
	}
}
