/*
 * A popup with one text field whose first action sends what was typed: the trimmed text, the two
 * bytes and the owner view given at construction go into a SlotOwner, which is handed to a
 * ViewOpenHandler through onFailure. If the trimmed text is empty, nothing is sent.
 */
package com.belleria.war2victory.game.ui.transfer;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.logic.slot.model.SlotOwner;
import com.belleria.war2victory.game.order.handler.ViewOpenHandler;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

/** 
 * 消息对话框
 *
 */

public final class MessageDialog extends MessagePopup {
	private final EditText inputField;
	private final PopupView owner;
	private final byte sourceType;
	private final byte targetType;

	/**
	 * 
	 * 构造函数
	 * 
	 */
	public MessageDialog(Context context, byte level, byte flag,
			PopupView target) {
		super(context);
		this.sourceType = level;
		this.targetType = flag;
		this.owner = target;
		// mainView has to be inflated before the lookup below, because inputField is found inside
		// it.
		mainView = View.inflate(context, LayoutIds2.messageDialog, null);
		this.inputField = (EditText) mainView.findViewById(ViewIds.messageInput);

	}

	/**
	 * 第一个按钮
	 * 
	 */
	@Override
	public void onFirstAction() {
		// The emptiness check uses the trimmed text, so input of spaces only sends nothing.
		if (!inputField.getText().toString().trim().equals("")) {
			SlotOwner handler = new SlotOwner();
			// The text is read and trimmed again here, so surrounding spaces never reach
			// handler.name.
			handler.name = inputField.getText().toString().trim();
			handler.level = this.sourceType;
			handler.flag = this.targetType;
			handler.item = this.owner;
			new ViewOpenHandler(handler).onFailure();
		}
	}
}
