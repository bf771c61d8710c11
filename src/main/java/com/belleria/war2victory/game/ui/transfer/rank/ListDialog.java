package com.belleria.war2victory.game.ui.transfer.rank;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.game.TabState;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * 排行列表对话框
 * 
 * 继承自 ContentPopup，负责初始化和展示排行列表面板。
 */
public final class ListDialog extends ContentPopup {
	// 上下文，用于创建 UI 组件
	private final Context context;
	// 排行数据包
	private TabState data;
	// 列表面板实例
	private ListPanel list;

	/**
	 * 构造函数
	 * 
	 * @param ownner
	 *            父级弹窗
	 */
	public ListDialog(PopupView ownner, Context context) {
		super(context, ownner, false);
		// The list is built with GameActivity.instance, while the context argument only reaches
		// the superclass.
		this.context = GameActivity.instance;
		// 设置弹窗标题
		this.setTitleRes(StringIds.rank_title);
		// 从网络管理器获取排行数据包
		this.data = (TabState) NetworkManager.getInstance().createRequest(24010);

		// data must already be assigned here, since createBody reads data.rewards.
		this.onCreateContentView();
	}

	/**
	 * 此弹窗不提供该视图
	 */
	@Override
	public final View createFooter() {
		return null;
	}

	/**
	 * 弹窗恢复显示时调用
	 */
	@Override
	public final void onResume() {
		// 恢复时更新列表数据并滚动到顶部
		this.list.setItems(this.data.rewards);
		// list is created in createBody. Entries are re-read from the same packet on every resume,
		// and the list always returns to the top.
		this.list.scrollToTop();
	}

	/**
	 * 创建弹窗的主体内容
	 *
	 * @return 列表面板的根 View
	 */
	@Override
	public final View createBody() {
		// 初始化列表面板
		this.list = new ListPanel(context, this);
		// 设置列表数据
		this.list.setItems(this.data.rewards);
		// 构建并返回列表视图
		return this.list.buildView();
	}

	/**
	 * 弹窗隐藏时调用
	 */
	@Override
	public final void onHide() {
		// 空实现
	}
}
