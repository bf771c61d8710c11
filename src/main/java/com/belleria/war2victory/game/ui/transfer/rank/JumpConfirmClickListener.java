package com.belleria.war2victory.game.ui.transfer.rank;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.util.UiUtils;

/**
 * 跳转确认点击监听器
 * 
 * 处理页码输入框的确认跳转按钮点击事件。
 */
final class JumpConfirmClickListener implements View.OnClickListener {
	// 引用外部类 PagedListView，以便访问输入框和网络数据包
	final PagedListView owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            父级 PagedListView 实例
	 */
	JumpConfirmClickListener(PagedListView owner) {
		// onClick accepts only 1..totalPages other than the current page: with 5 pages on page 2,
		// inputs 0, 2 and 6 send nothing and the input row stays open. A successful reply closes
		// it through refreshPager.
		this.owner = owner;
	}

	/**
	 * 处理点击事件
	 * 
	 * @param v
	 *            被点击的 View（"确定跳转" 按钮）
	 */
	@Override
	public final void onClick(View v) {
		// 获取输入框中的页码文本
		String pageText = this.owner.pageInput.getText().toString();
		// 尝试将文本转换为整数
		int targetPage = UiUtils.parseIntSafe(pageText);

		// 检查页码是否有效：
		// 1. 不等于当前页码
		// 2. 大于 0
		// 3. 小于等于总页数
		if (targetPage != this.owner.pageData.pageIndex && targetPage > 0
				&& targetPage <= this.owner.pageData.version) {
			// 设置目标页码
			this.owner.pageData.selected = targetPage;
			// 显示加载遮罩层
			GameActivity.instance.showLoadingOverlay();

			// 发送请求，请求加载新的分页数据
			NetworkManager.getInstance().sendByIdsFlagged(false, this.owner,
					new int[] { 24001 });
		}

		// 清空输入框
		this.owner.pageInput.setText("");
	}
}
