/*
 * Starts a fresh fetch of user data from the download dialog's close button: a click dismisses the
 * dialog, then calls requestUserData on GameActivity.instance.
 */
package com.belleria.war2victory.download;

import android.app.Dialog;
import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class CloseDialogListener implements View.OnClickListener {

	final Dialog dialog;
	
	final ResourcesManager manager;
	
	CloseDialogListener(final ResourcesManager manager, final Dialog dialog) {
		
		this.manager = manager;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		
		dialog.dismiss();
		GameActivity.instance.requestUserData();
	}
}
