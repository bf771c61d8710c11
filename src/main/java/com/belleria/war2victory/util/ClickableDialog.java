/*
 * A text popup whose action first passes its content view to an optional click listener and then
 * runs the base action. With a null listener, only the base action runs.
 */
package com.belleria.war2victory.util;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.dialog2.TextPopup;

final class ClickableDialog extends TextPopup
{
	final View.OnClickListener listener;
	
	ClickableDialog(Context context, String message, View.OnClickListener clickListener)
	{
		super(context, message);
		this.listener = clickListener;
	}
	
	@Override
	public final void onAction()
	{
		if (this.listener != null)
			this.listener.onClick(this.getContentView());
		super.onAction();
	}
}
