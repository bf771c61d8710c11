/*
 * Shows one page of ranking rows as a tab, with a pager bar that moves between pages through
 * protocol 24001. Pager listeners write the wanted page into pageData.selected, show the loading
 * overlay and send 24001 with this tab as callback. onResult takes the returned packet; on
 * stateCode 1 it redraws the pager and list, otherwise it shows the packet's message.
 * createSummaryView and createBodyView must both run before refresh or reloadPage, which use the
 * views they build.
 */
package com.belleria.war2victory.game.ui.transfer.rank;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.game.CityDataPacket;
import com.belleria.war2victory.protocol.game.PlayerInfo;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;

/**
 * 分页列表 Tab 页
 * 
 * 负责排行列表的展示，并实现数据分页和网络协议响应功能。
 * 它继承自 TabItem，是面板中的一个可切换选项卡。
 */
public final class PagedListView extends TabItem implements ProtocolCallback {
	// 负责实际显示列表内容的面板
	private ListPanel listPanel;
	// 上下文对象，用于创建 UI 组件
	final Context context34;
	// 顶层 UI 容器
	TransferPanel host;

	/** 页码跳转相关 UI 视图 */
	LinearLayout pagerBar; // 分页控件容器
	Button prevButton; // 上一页按钮
	Button nextButton; // 下一页按钮
	Button pageButton; // 跳转输入框的触发按钮（显示当前页码）
	TextView totalLabel; // 显示总页数的文本
	EditText pageInput; // 页码输入框
	Button confirmButton; // 确定跳转按钮
	Button cancelButton; // 取消跳转按钮

	/** 其他业务相关 UI 视图 */
	private Button jumpButton; // 打开详情功能
	private Button openListButton; // 打开另一个列表功能
	private Button openOtherButton; // 打开其他功能
	private View root2; // 汇总视图的根 View

	/** 网络协议数据包 */
	CityDataPacket pageData; // 当前页面的数据
	private PlayerInfo groupData; // 24002 协议的数据包

	/**
	 * 构造函数
	 * 
	 * @param parent
	 *            面板的顶层容器
	 */
	public PagedListView(TransferPanel parent) {
		super(parent.getContext(), false);
		this.context34 = parent.getContext();
		this.host = parent;

		// 设置 Tab 页面标题
		this.setTitleRes(StringIds.rank_title);

		// 从网络管理器获取当前页面的数据
		this.pageData = (CityDataPacket) NetworkManager.getInstance().createRequest(
				24001);
		this.groupData = (PlayerInfo) NetworkManager.getInstance().createRequest(
				24002);
	}

	/**
	 * 显示分页器 UI
	 */
	final void showPager() {
		// showPager and ShowInputClickListener switch the same eight views in opposite directions,
		// so a view added to the pager must be handled in both.
		pagerBar.setVisibility(View.VISIBLE);
		pageButton.setVisibility(View.VISIBLE);
		totalLabel.setVisibility(View.VISIBLE);
		prevButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);

		// 隐藏页码输入相关的控件
		pageInput.setVisibility(View.GONE);
		confirmButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
	}

	/**
	 * 刷新分页器中的页码显示和按钮状态
	 */
	private void refreshPager() {
		// Visibility is reset first, so a refresh after a jump also closes the page input.
		showPager();
		// 根据当前页码和总页数设置前进/后退按钮的可用状态
		this.prevButton.setEnabled(pageData.pageIndex > 1);
		this.nextButton.setEnabled(pageData.pageIndex < pageData.version);

		// 更新页码按钮的文本（显示当前页码）
		this.pageButton.setText("" + pageData.pageIndex);
		// 更新总页数文本
		this.totalLabel.setText(" /" + pageData.version);
	}

	/**
	 * 创建 Tab 页的汇总视图
	 *
	 * @return 汇总视图的根 View
	 */
	@Override
	public final View createSummaryView() {
		// 创建视图树
		this.root2 = View.inflate(this.context34, LayoutIds.rank_pager, null);
		// 查找各个 UI 组件
		pagerBar = (LinearLayout) this.root2.findViewById(ViewIds.pager_bar);
		// Each lookup assumes the rank_pager layout holds the id; a missing one leaves null and
		// fails at its first use below.
		prevButton = (Button) this.root2.findViewById(ViewIds.page_prev);
		nextButton = (Button) this.root2.findViewById(ViewIds.page_next);
		pageButton = (Button) this.root2.findViewById(ViewIds.page_number);
		totalLabel = (TextView) this.root2.findViewById(ViewIds.page_total);
		pageInput = (EditText) this.root2.findViewById(ViewIds.page_input);
		confirmButton = (Button) this.root2.findViewById(ViewIds.page_confirm);
		cancelButton = (Button) this.root2.findViewById(ViewIds.page_cancel);

		// 设置功能按钮的事件监听器
		jumpButton = (Button) this.root2.findViewById(ViewIds.rank_jump);
		// Shown unconditionally, whatever visibility the layout gives it.
		jumpButton.setVisibility(View.VISIBLE);
		jumpButton.setOnClickListener(new OpenDetailClickListener(this));

		openOtherButton = (Button) this.root2.findViewById(ViewIds.rank_other);
		openListButton = (Button) this.root2.findViewById(ViewIds.rank_list);

		openListButton.setOnClickListener(new ShowListClickListener(this));
		openOtherButton.setOnClickListener(new ShowOtherClickListener(this));

		// 设置分页控制事件
		prevButton.setOnClickListener(new PrevPageClickListener(this));
		// Prev, next and confirm each show the loading overlay and send 24001; only onResult hides
		// it again.
		nextButton.setOnClickListener(new NextPageClickListener(this));
		pageButton.setOnClickListener(new ShowInputClickListener(this));
		confirmButton.setOnClickListener(new JumpConfirmClickListener(this));
		cancelButton.setOnClickListener(new CancelInputClickListener(this));

		// 刷新分页器状态（页码、按钮可用性）
		this.refreshPager();
		return this.root2;
	}

	/**
	 * 重新加载页面内容，并滚动到指定位置
	 * 
	 * @param scrollY
	 *            要滚动到的条目索引
	 */
	public final void reloadPage(int scrollY) {
		// 刷新分页器
		this.refreshPager();
		// 更新列表面板的数据和选中状态
		this.listPanel.setItems(pageData.items);
		// pageData.index is matched against each row's level to pick the highlighted background.
		this.listPanel.setSelectedId(this.pageData.index);
		// 滚动到指定位置
		this.listPanel.scrollTo(scrollY);
	}

	/**
	 * 协议回调方法 (网络数据返回时处理)
	 * 
	 * @param protocol
	 *            接收到的协议包
	 */
	@Override
	public final void onResult(ProtocolRequest protocol) {
		// Only 24001 is handled; any other protocol id is ignored.
		switch (protocol.protocolId) {
		// pageData is replaced before stateCode is checked, so even a failed reply becomes the
		// packet whose pageIndex later prev, next and jump clicks start from.
		case 24001:
			// 更新数据包
			this.pageData = (CityDataPacket) protocol;
			// 检查请求状态是否成功
			if (this.pageData.stateCode == 1) {
				// 成功：重新加载页面内容，滚动到顶部 (0)
				this.reloadPage(0);
				// 隐藏加载遮罩层
				GameActivity.instance.hideLoadingOverlay();
			} else {
				// 失败：弹出文本提示框显示错误消息
				Context context = this.context34;
				// On failure the pager and list are left as they were; only the message popup
				// appears.
				PopupManager.show(new TextPopup(this.context34,
						protocol.message));
				// The overlay is hidden on both branches, ending the wait started by the pager
				// click.
				GameActivity.instance.hideLoadingOverlay();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 创建 Tab 页的主体内容视图
	 *
	 * @return 主体视图的根 View
	 */
	@Override
	public final View createBodyView() {
		// 初始化列表面板
		this.listPanel = new ListPanel(this.context34, this.host);
		// 设置列表数据
		this.listPanel.setItems(this.pageData.items);
		// 设置列表的选中项
		this.listPanel.setSelectedId(this.pageData.index);
		// 构建并返回列表视图
		return this.listPanel.buildView();
	}

	/**
	 * 刷新 Tab 页的内容
	 */
	@Override
	public final void refresh() {
		// Redraws from the current pageData without a network request and scrolls to the first
		// row.
		this.reloadPage(0);
	}
}
