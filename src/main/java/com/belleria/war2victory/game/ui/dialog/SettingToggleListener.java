/*
 * Checkbox click handler for the settings tab. Rather than accept the toggle, it opens the
 * confirmation popup that matches the current flag and puts the checkbox back to the stored state.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class SettingToggleListener implements View.OnClickListener
{
	final SettingDialog owner;

	SettingToggleListener(SettingDialog owner)
	{
		this.owner = owner;
	}

	public final void onClick(View v)
	{
		// 先弹出确认框,确认后才修改设置
		if (owner.optionEnabled)
		{
			PopupManager.show(new SettingEnableTask(this, owner.context, StringIds.optionClearPrompt));
		}
		else
		{
			PopupManager.show(new SettingDisableTask(this, owner.context, StringIds.optionSetPrompt));
		}
		// The click has already flipped the box; resetting it here keeps the shown state unchanged
		// until SettingSaveCallback applies a confirmed reply.
		owner.checkBox.setChecked(owner.optionEnabled);
	}
}
