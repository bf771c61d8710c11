/*
 * Cancels page-number entry by having the owning OfficerPage show its paging controls again.
 */
package com.belleria.war2victory.game.ui.panel.officer;

import android.view.View;

/**
 * 页码跳转取消点击事件
 */
final class CancelJumpClickListener implements View.OnClickListener {
	final OfficerPage dialog;

	CancelJumpClickListener(OfficerPage dialog) {
		this.dialog = dialog;
	}

	/**
	 * 取消页码输入，恢复分页控件
	 */
	@Override
	public final void onClick(View v) {
		dialog.showPagingControls();
	}
}
