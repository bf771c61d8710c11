/*
 * Opens the read-only detail window for one stratagem when its detail button is tapped.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.view.View;

import com.belleria.war2victory.protocol.guild.BoardEntry;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * 弹出兵书详情对话框的事件监听器
 * 
 */
final class OpenInfoListener implements View.OnClickListener {

	final StratagemListAdapter adapter;

	final BoardEntry stratagem;

	OpenInfoListener(StratagemListAdapter adapter, BoardEntry stratagem) {
		this.adapter = adapter;
		this.stratagem = stratagem;
	}

	@Override
	public void onClick(View v) {
		PopupView host = adapter.host;
		// The adapter's host becomes the dialog's host; each tap builds a new dialog and shows it
		// at once.
		new StratagemInfoDialog(adapter.context, host, stratagem).showNow();
	}
}
