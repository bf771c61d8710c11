package com.belleria.war2victory.game.ui.transfer.rank;

import android.view.View;

/**
 * 页码显示点击监听器
 * 
 * 当用户点击页码按钮时，切换分页器 UI 显示状态，显示页码输入框。
 */
final class ShowInputClickListener implements View.OnClickListener {
	// 引用外部类 PagedListView，以便访问分页 UI 组件
	final PagedListView owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            父级 PagedListView 实例
	 */
	ShowInputClickListener(PagedListView owner) {
		this.owner = owner;
	}

	/**
	 * 处理点击事件
	 * 
	 * @param v
	 *            被点击的 View（页码按钮）
	 */
	@Override
	public final void onClick(View v) {
		// 显示页码输入框和确定/取消按钮
		this.owner.pageInput.setVisibility(View.VISIBLE);
		this.owner.confirmButton.setVisibility(View.VISIBLE);
		this.owner.cancelButton.setVisibility(View.VISIBLE);

		// 隐藏主要的分页控制按钮 (上一页、页码、总页数、下一页)
		this.owner.pagerBar.setVisibility(View.GONE);
		// The whole pager bar is hidden along with its buttons. showPager restores exactly this
		// set, so both lists must stay in step.
		this.owner.pageButton.setVisibility(View.GONE);
		this.owner.totalLabel.setVisibility(View.GONE);
		this.owner.prevButton.setVisibility(View.GONE);
		this.owner.nextButton.setVisibility(View.GONE);

		// 清空输入框
		this.owner.pageInput.setText("");
	}
}
