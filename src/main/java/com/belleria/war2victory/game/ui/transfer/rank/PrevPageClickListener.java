package com.belleria.war2victory.game.ui.transfer.rank;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

/**
 * 上一页点击监听器
 * 
 * 用于排行列表的分页功能，请求上一页数据。
 */
final class PrevPageClickListener implements View.OnClickListener {
	// 引用外部类 PagedListView，以便访问网络数据包
	final PagedListView owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            父级 PagedListView 实例
	 */
	PrevPageClickListener(PagedListView owner) {
		// onClick sends currentPage - 1 with no check of its own; it relies on refreshPager
		// disabling this button on page 1.
		this.owner = owner;
	}

	/**
	 * 处理点击事件
	 * 
	 * @param v
	 *            被点击的 View（"上一页" 按钮）
	 */
	@Override
	public final void onClick(View v) {
		// 设置目标页码为当前页码减一
		this.owner.pageData.selected = this.owner.pageData.pageIndex - 1;
		// 显示加载遮罩层
		GameActivity.instance.showLoadingOverlay();

		// 发送请求，请求加载新的分页数据
		NetworkManager.getInstance().sendByIdsFlagged(false, this.owner,
				new int[] { 24001 });
	}
}
