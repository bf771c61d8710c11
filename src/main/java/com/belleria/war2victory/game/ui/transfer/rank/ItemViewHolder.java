package com.belleria.war2victory.game.ui.transfer.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 排行列表项的 ViewHolder（视图持有者）
 * 用于缓存列表项内部的子 View 引用，优化 ListView 的渲染性能。
 */
final class ItemViewHolder {
	// 父适配器实例
	final ItemAdapter adapter;
	// 列表项中的文本视图
	TextView[] texts;
	// 用于显示列表项背景色的视图，实现选中时的高亮
	View timerShow;
	// 头像图标视图
	ImageView headIcon;
	// 军衔图标视图
	ImageView rankIcon;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            父适配器实例
	 */
	ItemViewHolder(ItemAdapter adapter) {
		// Created once per inflated row and stored as its tag; ItemAdapter.getView fills the view
		// fields right after.
		this.adapter = adapter;
	}
}
