/*
 * A popup that asks for a whole number. Its first action parses the typed text and, only if that
 * succeeds, puts the count, the two construction bytes and the TransferPanel into a SlotDetail and
 * passes it to CommandHandler.onFailure. Empty or unparseable text sends nothing.
 */
package com.belleria.war2victory.game.ui.transfer;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.logic.slot.model.SlotDetail;
import com.belleria.war2victory.game.order.handler.CommandHandler;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

/**
 *数量对话框
 *
 */


public final class NumberDialog extends MessagePopup{
	private final EditText inputField;
	private TransferPanel panel;
	private final byte sourceType;
	private final byte targetType;
	
	public NumberDialog(Context context, byte level, byte flag, TransferPanel hero){
		super(context);
		this.sourceType = level;
		this.targetType = flag;
		this.panel = hero;
		mainView = View.inflate(context,LayoutIds2.numberDialog,null);
		this.inputField = (EditText) mainView.findViewById(ViewIds.numberInput);
		// The keyboard offers a Done action for this single field.
		this.inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
		this.setTitle((GameActivity.instance).getString(StringIds.numberDialogTitle));
	}
	
	/**
	 * 第一个按钮
	 * 
	 */
	@Override
	public void onFirstAction() {
		// Unlike MessageDialog, the text is not trimmed, so " 12" makes Integer.parseInt throw and
		// the action returns early.
		if (!inputField.getText().toString().equals("")) {
			int count= 0;
			try{
				// Non-digits, a lone sign or values outside int range throw and end the action
				// without a message; "-5" parses and is passed on as -5.
				count =  Integer.parseInt(inputField.getText().toString());
			}catch(Exception e){
				return;
			}
			SlotDetail handler = new SlotDetail();
			handler.state = this.sourceType;
			handler.flag = this.targetType;
			handler.count = count;
			handler.hero = this.panel;
			new CommandHandler(handler).onFailure();
		}
		
	}
}
