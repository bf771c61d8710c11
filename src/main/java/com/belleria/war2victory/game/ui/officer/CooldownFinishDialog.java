/*
 * Message popup shown after the cooldown flow ends. Its action calls hideNow on a newly
 * constructed CooldownDialog and then the base action.
 */
package com.belleria.war2victory.game.ui.officer;

import android.content.Context;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;

final class CooldownFinishDialog extends TextPopup {

	final CooldownDialog owner;

	CooldownFinishDialog(CooldownDialog cooldownDialog, Context context,
			String contentMessage) {
		super(context, contentMessage);
		owner = cooldownDialog;
	}

	@Override
	public void onAction() {
		// hideNow is called on a fresh CooldownDialog built from GameActivity.instance rather than
		// on owner.
		new CooldownDialog(GameActivity.instance).hideNow();

		super.onAction();
	}

}
