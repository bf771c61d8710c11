package com.belleria.war2victory.game.ui.transfer.rank;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.ArrayList;

/**
 * 排行列表面板
 * 
 * 负责排行列表视图的管理，包括列表的显示和交互。
 */
public final class ListPanel {
	// 列表适配器，负责数据到视图的转换
	ItemAdapter adapter;
	// 实际的 ListView 控件
	private ListView listView;
	// 外部框架提供的列表容器
	private com.belleria.framework.view.ListPanel view;
	// 上下文对象，用于创建视图
	private Context context;
	// 父级弹窗，点击列表项时传给后续请求
	PopupView listener;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文对象
	 * @param listener
	 *            父级弹窗
	 */
	public ListPanel(Context context, PopupView listener) {
		// The adapter exists from construction, so setItems and setSelectedId may be called before
		// buildView.
		this.context = context;
		this.listener = listener;
		// 初始化列表适配器
		this.adapter = new ItemAdapter(this.context);
	}

	/**
	 * 构建并返回列表视图的根 View
	 * 
	 * @return 列表面板的根 View
	 */
	public final View buildView() {
		// 通知适配器数据已更新
		adapter.notifyDataSetChanged();
		// 使用工厂方法创建一个大尺寸的列表容器
		this.view = ListViewFactory.newSizedView(PanelSize.LARGE);
		// 获取容器中的 ListView
		this.listView = this.view.getListView();
		// 设置适配器
		this.listView.setAdapter(this.adapter);
		// 设置点击事件监听器
		this.listView.setOnItemClickListener(new ItemClickListener(this));
		// 返回容器的根视图
		return this.view.getRoot();
	}

	/**
	 * 更新列表数据
	 * 
	 * @param items
	 *            新的排行数据列表
	 */
	public final void setItems(ArrayList items) {
		// This does not notify the adapter; callers here follow it with buildView or scrollTo to
		// show the new data.
		this.adapter.setItems(items);
	}

	/**
	 * 设置列表中需要高亮显示的排名
	 */
	public final void setSelectedId(int columnId) {
		// The value is compared with each entry's rank, not its id; -1 turns highlighting off.
		this.adapter.setSelectedId(columnId);
	}

	/**
	 * 滚动列表到顶部
	 */
	public final void scrollToTop() {
		// Requires buildView to have run first; view and listView stay null until then.
		scrollTo(0);
	}

	/**
	 * 滚动列表到指定的条目位置
	 * 
	 * @param index
	 *            要滚动到的条目索引
	 */
	public final void scrollTo(int index) {
		// 刷新容器
		this.view.refresh();
		// 只在索引有效时滚动
		if (index < this.listView.getCount()) {
			// An empty list has count 0, so even index 0 is skipped there.
			this.listView.setSelection(index);
		}
	}
}
