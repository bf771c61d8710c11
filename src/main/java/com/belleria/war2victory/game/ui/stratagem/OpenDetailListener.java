/*
 * Opens a StratagemConfirmDialog for the tapped stratagem. It picks the dialog constructor by the
 * adapter's mode and passes along the state the adapter holds.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.protocol.guild.BoardEntry;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 弹出兵书确认对话框的事件监听器
 * 
 */
final class OpenDetailListener implements View.OnClickListener {

	final StratagemListAdapter adapter;

	final BoardEntry stratagem;

	OpenDetailListener(StratagemListAdapter adapter, BoardEntry stratagem) {
		this.adapter = adapter;
		this.stratagem = stratagem;
	}

	@Override
	public void onClick(View v) {
		MessagePopup popup = null;
		// Mode 0 passes time, selectedId and locked. Mode 1 passes current and max in place of
		// time and locked. Both pass selectedId as the dialog's id.
		if (adapter.mode == 0) {
			popup = new StratagemConfirmDialog(adapter.context, stratagem,
					adapter.mode, adapter.time, adapter.selectedId, adapter.host, adapter.locked);
		} else if (adapter.mode == 1) {
			popup = new StratagemConfirmDialog(adapter.context, stratagem,
					adapter.mode, adapter.current, adapter.max,
					adapter.selectedId, adapter.host);
		}
		Context context = adapter.context;
		PopupManager.show(popup);
	}
}
