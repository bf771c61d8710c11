package com.belleria.war2victory.game.ui.transfer.rank;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.transfer.NumberDialog;

/**
 * 显示其他功能点击监听器
 */
final class ShowOtherClickListener implements View.OnClickListener {
	// 引用外部类 PagedListView，以便访问父级容器 (host)
	final PagedListView owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            父级 PagedListView 实例
	 */
	ShowOtherClickListener(PagedListView owner) {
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
		// 创建并显示 NumberDialog
		Context context = owner.context34;
		// Same arguments as ShowListClickListener, with NumberDialog in place of MessageDialog and
		// host as the owner.
		PopupManager.show(new NumberDialog(owner.context34, (byte) 0,
				(byte) -1, owner.host));
	}
}
