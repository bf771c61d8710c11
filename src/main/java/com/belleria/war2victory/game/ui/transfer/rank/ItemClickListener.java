package com.belleria.war2victory.game.ui.transfer.rank;

import android.view.View;
import android.widget.AdapterView;

import com.belleria.war2victory.game.ui.requests.ItemUseRequest;

/**
 * 排行列表项点击监听器
 * 
 * 用户点击列表中某一项时，以该项的 ID 发起请求。
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	// 引用外部类 ListPanel，用于访问适配器和父级弹窗
	final ListPanel panel;

	/**
	 * 构造函数
	 * 
	 * @param panel
	 *            列表面板实例
	 */
	ItemClickListener(ListPanel panel) {
		this.panel = panel;
	}

	/**
	 * 当列表项被点击时执行
	 * 
	 * @param parent
	 *            AdapterView 实例
	 * @param view
	 *            被点击的 View
	 * @param position
	 *            被点击项的位置（索引）
	 * @param id
	 *            被点击项的 ID
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// 获取被点击列表项对应的数据 ID
		long itemId = panel.adapter.getItemId(position);

		// itemId equals the entry id from the adapter. panel.listener is the popup passed to
		// ListPanel's constructor and goes with the request.
		ItemUseRequest req = new ItemUseRequest(itemId,
				panel.listener);
		req.onFailure();
	}
}
