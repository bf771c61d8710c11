/*
 * Text-entry popup whose confirm button sends the typed text, tagged with the type given at
 * construction, through message handler 92. The constructor inflates the input layout, clears the
 * field, shows the input row and hides the note and option rows. An empty field makes confirm send
 * nothing.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.TextMessage;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class SendInputDialog extends MessagePopup {
	
	private EditText inputField;
	
	private byte type;
	
	private TextMessage request;
	
	public SendInputDialog(Context context, byte type) {
		super(context);
		
		this.type = type;
		
		// 设置对话框按钮文本
		setFirstButtonText(StringIds.inputConfirm);
		setSecondButtonText(StringIds.inputCancel);
		
		// 创建对话框内容视图
		mainView = View.inflate(GameActivity.instance, LayoutIds2.inputDialog, null);
		inputField = (EditText) mainView.findViewById(ViewIds.inputEdit);
		inputField.setText("");
		
		((View) mainView.findViewById(ViewIds.inputRow)).setVisibility(View.VISIBLE);
		
		((View) mainView.findViewById(ViewIds.inputNoteRow)).setVisibility(View.GONE);
		((View) mainView.findViewById(ViewIds.inputOptionRow)).setVisibility(View.GONE);
	}
	
	/**
	 * 确认操作(发送)
	 */
	@Override
	public final void onFirstAction() {
		// 检查输入,并向服务器请求数据
		if (!inputField.getText().toString().equals("")) {
			// Each send builds its own TextMessage, so a later send does not overwrite the object
			// passed with an earlier one.
			request = new TextMessage();
			request.text = inputField.getText().toString();
			// flag carries the byte type from the constructor unchanged.
			request.flag = type;
			MessageFactory.getInstance().getHandler(92).handle(request);
		}
	}
}
