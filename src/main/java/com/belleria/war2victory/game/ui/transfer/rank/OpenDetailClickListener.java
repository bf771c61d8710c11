package com.belleria.war2victory.game.ui.transfer.rank;

import android.view.View;

import com.belleria.war2victory.game.order.handler.TroopDispatchHandler;
import com.belleria.war2victory.game.logic.slot.model.SlotInfo;

/**
 * 打开详情点击监听器
 * 
 * 创建一个 SlotInfo 数据对象，并交由 TroopDispatchHandler 处理。
 */
final class OpenDetailClickListener implements View.OnClickListener {
	// 引用外部类 PagedListView 实例，以便访问其父级容器
	final PagedListView owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            父级 PagedListView 实例
	 */
	OpenDetailClickListener(PagedListView owner) {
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
		// 创建数据对象
		SlotInfo info = new SlotInfo();
		// 设置父级容器
		info.hero = this.owner.host;
		info.state = 0;

		// info is fully filled before the handler is built, since the handler receives it in its
		// constructor; onFailure is then called directly.
		new TroopDispatchHandler(info).onFailure();
	}
}
