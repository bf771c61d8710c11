/*
 * Static factories for the game's text, one-button and two-button popups, all using
 * GameActivity.instance as their context. The show methods pass a new popup straight to
 * PopupManager.show. The create methods return the popup without showing it. The resource-id
 * variants first resolve their text through the activity, so that activity must exist before any
 * call.
 */
package com.belleria.war2victory.util;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.dialog2.TwoChoicePopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class DialogHelper
{
	public static final void showDialogForResId(int resId, View.OnClickListener clickListener)
	{
		showMessageWithAction(GameActivity.instance.getText(resId).toString(), clickListener);
	}
	
	public static final void showMessage(String message)
	{
		// With a null listener, the popup's action runs only its default behaviour.
		showMessageWithAction(message, null);
	}
	
	public static final void showMessageWithAction(String message, View.OnClickListener clickListener)
	{
		PopupManager.show(newDialog(message, clickListener));
	}
	
	public static final TextPopup createDialog(String message)
	{
		return newDialog(message, null);
	}
	
	public static final void showConfirmForResId(int resId, View.OnClickListener clickListener)
	{
		showConfirmDialog(GameActivity.instance.getText(resId).toString(), clickListener);
	}
	
	/**
	 * Same as showConfirmDialog: a confirm popup is built as OneButtonDialog, not as a two-button
	 * popup.
	 */
	public static final void showConfirm(String message, View.OnClickListener clickListener)
	{
		showConfirmDialog(message, clickListener);
	}
	
	public static final void showConfirmDialog(String message, View.OnClickListener clickListener)
	{
		PopupManager.show(newSimpleDialog(message, clickListener));
	}
	
	public static final TwoChoicePopup createTwoButtonDialog(String message, View.OnClickListener clickListener)
	{
		// Only this path builds a two-button popup. Its listener runs for the first button, and
		// the second button has no listener.
		return new TwoButtonDialog(GameActivity.instance, message, clickListener);
	}
	
	public static final MessagePopup createSingleButtonDialog(String message, View.OnClickListener clickListener)
	{
		return newSimpleDialog(message, clickListener);
	}
	
	private static final TextPopup newDialog(String message, View.OnClickListener clickListener)
	{
		return new ClickableDialog(GameActivity.instance, message, clickListener);
	}
	
	private static final MessagePopup newSimpleDialog(String message, View.OnClickListener clickListener)
	{
		return new OneButtonDialog(GameActivity.instance, message, clickListener);
	}
}
