/*
 * A two-choice popup whose first button runs the given listener, passing that button as the
 * clicked view, and then runs the base first-button action.
 */
package com.belleria.war2victory.util;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.dialog2.TwoChoicePopup;

final class TwoButtonDialog extends TwoChoicePopup
{
	final View.OnClickListener confirmListener;
	final View.OnClickListener cancelListener;
	
	TwoButtonDialog(Context context, String message, View.OnClickListener listener)
	{
		super(context, message);
		this.confirmListener = listener;
		this.cancelListener = null;
	}
	
	@Override
	public final void onFirstAction()
	{
		if (this.confirmListener != null)
			this.confirmListener.onClick(this.getFirstButton());
		super.onFirstAction();
	}

	@Override
	public final void onSecondAction()
	{
		// The only constructor sets cancelListener to null, so the second button runs just the
		// base action.
		if (this.cancelListener != null)
			this.cancelListener.onClick(this.getSecondButton());
		super.onSecondAction();
	}
}
