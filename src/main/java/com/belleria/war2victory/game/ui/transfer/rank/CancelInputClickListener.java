package com.belleria.war2victory.game.ui.transfer.rank;

import android.view.View;

/**
 * 跳转取消点击监听器
 * 
 * 处理页码输入框的取消按钮点击事件：隐藏输入框并恢复分页器原有的显示状态。
 */
final class CancelInputClickListener implements View.OnClickListener {
	// 引用外部类 PagedListView，以便访问 UI 组件和方法
	final PagedListView owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            父级 PagedListView 实例
	 */
	CancelInputClickListener(PagedListView owner) {
		// onClick only restores the pager; typed text is left until ShowInputClickListener clears
		// it on reopening.
		this.owner = owner;
	}

	/**
	 * 处理点击事件
	 * 
	 * @param v
	 *            被点击的 View（"取消跳转" 按钮）
	 */
	@Override
	public final void onClick(View v) {
		// 调用 PagedListView 中恢复分页器显示的方法
		this.owner.showPager();
	}
}
