/*
 * Popup for choosing a badge: it shows the 5030 badge list as pages of cells above a confirm
 * footer. createBody seeds the current choice from the data when kind is 1. BadgeAdapter then
 * draws the cells, and BadgeSelectListener changes selectedIndex on each click. The confirm
 * listener compares selectedIndex with pendingIndex, the choice at open, to decide between opening
 * a TrainDialog and closing.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.BadgeData;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * 选择徽章的分页容器界面
 */
public final class BadgePickerDialog extends ContentPopup
{
	// 当前选中的徽章和打开时的徽章,-1 表示未选中
	int selectedIndex = -1;
	/**
	 * Set once in createBody to the badge held at open; only selectedIndex changes on clicks.
	 */
	int pendingIndex = -1;
	final Context context;
	final int targetId;
	final int extra;
	PullPagedView popup; // 分页容器界面
	final BadgeData data; // 协议 5030 的数据
	
	public BadgePickerDialog(Context context, PopupView parent, int targetId, int extra)
	{
		super(context, parent, false);

		this.context = context;
		this.targetId = targetId;
		this.extra = extra;

		// The adapter reads count and badge ids from this object, and createBody reads kind and
		// time from it.
		data = (BadgeData) NetworkManager.getInstance().createRequest(5030);

		setTitleRes(StringIds.badgeTitle);
		// context, targetId, extra and data are assigned before this call, because the body and
		// footer code reads them.
		onCreateContentView();
	}

	/**
	 * 确定按钮
	 */
	@Override
	public final View createFooter()
	{
		ViewGroup root = (ViewGroup) View.inflate(context, LayoutIds2.badgeFooter, null);
		
		// 添加确认按钮
		((Button) root.findViewById(ViewIds.badgeConfirmButton)).setOnClickListener(new BadgeConfirmListener(this));
		
		return root;
	}

	@Override
	public final void onResume()
	{
		
	}

	/**
	 * 创建徽章选择的分页界面
	 */
	@Override
	public final View createBody()
	{
		// Only kind 1 supplies a current badge, taken from time; otherwise both indexes stay -1
		// and no cell is highlighted.
		if (data.kind == 1)
		{
			selectedIndex = data.time;
			pendingIndex = selectedIndex;
		}
		BadgeAdapter adapter = new BadgeAdapter(this);
		popup = new PullPagedView(GameActivity.instance, 2, adapter);
		popup.setCurrentPage(adapter.getCount());
		popup.pullPager.onRefreshComplete();
		
		return popup.getRootView();
	}

	@Override
	public final void onHide()
	{}
}
