package com.belleria.war2victory.game.ui.transfer.rank;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.transfer.MessageDialog;

/**
 * 显示列表点击监听器
 * 
 * 处理点击 "打开列表" 按钮的事件，显示 MessageDialog。
 */
final class ShowListClickListener implements View.OnClickListener {
	// 引用外部类 PagedListView，以便访问父级容器 (host)
	final PagedListView owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            父级 PagedListView 实例
	 */
	ShowListClickListener(PagedListView owner) {
		this.owner = owner;
	}

	/**
	 * 处理点击事件
	 * 
	 * @param v
	 *            被点击的 View
	 */
	@Override
	public final void onClick(View v) {
		Context context = owner.context34;
		// Passes host, not this tab, as owner; ShowOtherClickListener uses the same arguments for
		// NumberDialog.
		PopupManager.show(new MessageDialog(owner.context34, (byte) 0,
				(byte) -1, owner.host));
	}
}
