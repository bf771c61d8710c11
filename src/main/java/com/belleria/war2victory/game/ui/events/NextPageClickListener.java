package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.game.state.Slot;
import com.belleria.war2victory.game.protocol.message.MessageFactory;

/**
 * 下一页点击处理。
 */
final class NextPageClickListener implements View.OnClickListener {
	final PagerPanel panel;

	NextPageClickListener(PagerPanel panel) {
		this.panel = panel;
	}

	public final void onClick(View view) {
		panel.command.type = 114;
		// Requests page currentPage + 1 in mode 2. createFooter disables this button on the
		// last page.
		Slot page = new Slot(panel.pageData.pageNo + 1);
		panel.command.slot = page;
		panel.command.slot.type = (byte) panel.type;
		panel.command.index = 2;
		panel.sendCommand(MessageFactory.getInstance().getHandler(114));
	}
}
