/*
 * Sends the auto-play switch state. The ToggleButton has already flipped itself when onClick runs,
 * so a now-checked toggle sends 1 and an unchecked one sends -1 through SetTypeTask.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.network.task.SetTypeTask;

/**
 * 监听自动过关开关
 */
final class AutoPlayToggleListener implements View.OnClickListener
{
	final AutoPlayDialog owner;

	AutoPlayToggleListener(AutoPlayDialog owner)
	{
		this.owner = owner;
	}

	public final void onClick(View v)
	{
		new SetTypeTask((byte) (owner.autoPlayToggle.isChecked() ? 1 : -1)).onFailure();
	}
}
