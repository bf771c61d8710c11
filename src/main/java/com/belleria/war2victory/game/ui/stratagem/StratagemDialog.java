/*
 * Tab window opened when the officer request returns. It holds StratagemTab, then OfficerTab,
 * which split the same officers by markFlag.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.content.Context;

import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;
import com.belleria.war2victory.StringIds;

/**
 * 
 * 分页选择武将的对话框
 */
public final class StratagemDialog extends TabHostWindow {

	public StratagemDialog(Context context, PopupView host) {
		super(context, host, (byte) 0);

		setTitleRes(StringIds.stratagem_title);

		addTab(new StratagemTab(context));
		addTab(new OfficerTab(context));

		// Called last, after the title and both tabs are in place.
		onCreateContentView();
	}
}
