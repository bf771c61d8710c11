/*
 * A scrollable legion building map scene made of a background image, ten building views and one
 * factory view per member of the 14011 packet. requestData blocks input and sends 14010 and 14011
 * for the player's selected index, and the 14011 reply rebuilds the element arrays and lifts the
 * overlay. Touch input reaches onTap, onMove and onScroll through a TouchController, with
 * coordinates divided by scale when the map is enlarged. draw paints everything at the clamped
 * scroll offset.
 */
package com.belleria.war2victory.game.legionbuilding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.belleria.framework.Scene;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.activity.touch.PinchDetector;
import com.belleria.war2victory.activity.touch.TouchController;
import com.belleria.war2victory.activity.touch.TouchListener;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.ArmyDetailPacket;
import com.belleria.war2victory.net.packet2.MemberEntry;
import com.belleria.war2victory.net.packet2.GroupPacket;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;
import com.belleria.war2victory.game.newbieguide.GuideOverlay;
import com.belleria.war2victory.util.BitmapUtil;
import com.belleria.war2victory.util.ScreenConfig;
import com.belleria.war2victory.util.UiUtils;

// 军团建筑
public final class LegionBuildingPanel implements Scene, TouchListener, ProtocolCallback
{
	private Bitmap background;			// 军团界面背景图
	private volatile LegionBuildingView[] buildings;

	// 子项
	private volatile LegionFactoryView[] subItems;

	public boolean ready = false;

	public int buildingCount = 0;	// 当前视图展示的建筑设施数量

	public volatile int itemCount = 0; // 当前视图展示的军团（子）设施数量

	protected volatile MapElement selected;			//当前的选中对象

	public boolean scaled = false;
	public float scale = 1;

	// 统一横向及纵向的偏移量
	protected int minScrollX, maxScrollX;
	protected int minScrollY, maxScrollY;

	private final TouchController touchHandler;

	/**
	 * The map is 954 by 768; on a larger screen it scales up by the larger ratio so it covers both
	 * axes, e.g. 1280 by 800 gives ratios 1.34 and 1.04, so scale is 1.34.
	 */
	public LegionBuildingPanel()
	{
		if (ScreenConfig.screenMax > 954 || ScreenConfig.screenMin > 768)
		{
			scaled = true;

			// 放大
			float sx = ScreenConfig.screenMax / 954f;
			float sy = ScreenConfig.screenMin / 768f;

			scale = sx > sy ? sx : sy;
		}

		touchHandler = new TouchController(this);

		// Scroll offsets range from the negative overflow up to 0; an 800 by 480 screen allows x
		// from -154 to 0 and y from -288 to 0, and a scaled screen uses its size divided by scale.
		if (!scaled)
		{
			minScrollX = ScreenConfig.screenMax - 954;
			minScrollY = ScreenConfig.screenMin - 768;

			maxScrollX = 0;
			maxScrollY = 0;
		}
		else
		{
			minScrollX = (int) ((float) ScreenConfig.screenMax / scale - 954);
			minScrollY = (int) ((float) ScreenConfig.screenMin / scale - 768);

			maxScrollX = 0;
			maxScrollY = 0;
		}
	}

	private void resetItems()
	{
		buildingCount = 10;		// 目前为常量
		itemCount = 0;

		selected = null;
	}

	/**
	 * Building views are created first; the member list of the 14011 packet decides how many
	 * factory views exist, and an empty list leaves none.
	 */
	private void loadItems()
	{
		// 初始化军团建筑
		buildings = new LegionBuildingView[buildingCount];
		for (int i = 0; i < buildingCount; i++)
			buildings[i] = new LegionBuildingView(i);

		// 读取军团(子)建筑数据
		GroupPacket listMsg = (GroupPacket) NetworkManager.getInstance().createRequest(14011);
		int count = listMsg.members.size();

		LegionFactoryView[] items = new LegionFactoryView[count];
		for (int i = 0; i < count; i++)
		{
			MemberEntry item = (MemberEntry) listMsg.members.get(i);
			items[i] = new LegionFactoryView(item);
		}
		// The new array is published before itemCount, and resetItems set the count to 0 first, so
		// loops bounded by itemCount never index past subItems.
		subItems = items;
		itemCount = count;
	}

	/**
	 * 筛选（限制）偏移量在合理范围内
	 */
	private static int clamp(int delta, int min, int max)
	{
		// Example: clamp(-30, -154, 0) returns -30, and clamp(20, -154, 0) returns 0.
		int value = delta < min ? min : (delta > max ? max : delta);
		return value;
	}

	@Override
	public void onShow()
	{
		ready = true;
	}

	@Override
	public void onTap(int x, int y)
	{
		// 支持放大后的坐标转换
		if (scaled)
		{
			// Taps arrive in screen pixels; dividing by scale maps them to map coordinates, so 671
			// at scale 1.34 becomes 500.
			x = (int) ((float) x / scale);
			y = (int) ((float) y / scale);
		}

		int i;

		// 先检测大建筑是否有点击
		for (i = 0; i < buildingCount; i++)
		{
			if (buildings[i].contains(x, y))
			{
				selected = buildings[i];
				selected.activate();
				return;
			}
		}

		// 再检测子项的
		for (i = 0; i < itemCount; i++)
		{
			if (subItems[i].contains(x, y))
			{
				selected = subItems[i];
				selected.activate();
				return;
			}
		}
	}

	protected int drawX;
	protected int drawY;

	private int scrollX, scrollY;

	@Override
	public void draw(Canvas canvas, Paint paint)
	{
		if (!ready)
			return;
		
		if (scaled)
			canvas.scale(scale, scale);

		// 更新偏移量
		drawX = scrollX;
		drawY = scrollY;

		// 重新生成
		if (!BitmapUtil.isUsable(background))
			background = ImageLoader.loadImageFromAssets("lb_bg", ImageCategory.legionbuilding, ".jpg");

		// 绘制军团建筑界面背景图
		canvas.drawBitmap(background, drawX, drawY, paint);

		if (buildings != null)
		{
			// 绘制大建筑
			for (int i = 0; i < buildingCount; i++)
			{
				if (buildings[i] != null)
					buildings[i].draw(canvas, paint, drawX, drawY);
			}
		}

		if (subItems != null)
		{
			// 绘制子项
			for (int i = 0; i < itemCount; i++)
			{
				if (subItems[i] != null)
					subItems[i].draw(canvas, paint, drawX, drawY);
			}
		}
	}

	@Override
	public void onResult(ProtocolRequest pkg)
	{
		switch (pkg.protocolId)
		{
			// Only 14011 is handled here; the 14010 reply sent with it needs no action.
			case 14011:
				resetItems();
				loadItems();

				GameActivity.instance.hideLoadingOverlay();
				break;
		}
	}
	/**
	 * 主页面按下事件入口
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return touchHandler.dispatchTouch(event);
	}

	@Override
	public boolean handleCommand(PinchDetector gesture)
	{
		return false;
	}

	@Override
	public void onHide()
	{
		// Clearing ready makes draw return at once until onShow runs again.
		ready = false;

		UiUtils.recycleBitmap(background);
		background = null;

		// 释放内存图标
		if (buildings != null)
		{
			for (int i = 0; i < buildings.length; i++)
				buildings[i].release();
		}

		// 释放内存图标
		if (subItems != null)
		{
			for (int i = 0; i < subItems.length; i++)
				subItems[i].recycle();
		}
	}

	@Override
	public void onScroll(int x, int y)
	{
		// While the guide overlay is active the map stays put, but the selection is still cleared.
		if(!GuideOverlay.isActive())
		{
			scrollX = clamp(scrollX - x, minScrollX, maxScrollX);
			scrollY = clamp(scrollY - y, minScrollY, maxScrollY);
		}

		// 去掉选中元素（支持无缝滚动时有可能只剩1个选中状态）
		if (selected != null)
			selected.setSelected(false);
	}

	public void requestData()
	{
		GameActivity.instance.showLoadingOverlay();

		// Both requests take the player's selected index from the 14008 object.
		PlayerInfoResponse player = (PlayerInfoResponse) NetworkManager.getInstance().createRequest(14008);

		ArmyDetailPacket me = (ArmyDetailPacket) NetworkManager.getInstance().createRequest(14010);
		me.armyId = player.getSelectedIndex();

		GroupPacket listMsg = (GroupPacket) NetworkManager.getInstance().createRequest(14011);
		listMsg.setMode(player.getSelectedIndex());

		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {14010, 14011});
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onTick()
	{
	}

	@Override
	public void onFling(int velocityX, int velocityY)
	{
	}

	@Override
	public void endTouch()
	{
	}

	@Override
	public void onMove(int x, int y)
	{
		// 支持放大后的坐标转换
		if (scaled)
		{
			x = (int) ((float) x / scale);
			y = (int) ((float) y / scale);
		}

		// The previously selected element is cleared first, then elements are cleared one at a
		// time up to the hit.
		int i;
		if (selected != null)
			selected.setSelected(false);
		// 重置所有选中状态
		// (放到检查前重置，而非选中后再重置其他为非选中)
		for (i = 0; i < buildingCount; i++)
		{
			buildings[i].setSelected(false);

			// 若位置吻合，则显示选中效果（AKA按下效果）
			if (buildings[i].contains(x, y))
			{
				selected = buildings[i];
				selected.setSelected(true);
				return;
			}
		}

		// 重置所有选中状态
		// (放到检查前重置，而非选中后再重置其他为非选中)
		for (i = 0; i < itemCount; i++)
		{
			subItems[i].setSelected(false);

			// 若位置吻合，则显示选中效果（AKA按下效果）
			if (subItems[i].contains(x, y))
			{
				selected = subItems[i];
				selected.setSelected(true);
				return;
			}
		}
	}

	@Override
	public int getType()
	{
		return 5;
	}

	@Override
	public void update()
	{
		// Only sub-items get periodic updates; building views are not updated here.
		if (subItems != null)
		{
			// 更新子项
			for (int i = 0; i < subItems.length; i++)
			{
				if (subItems[i] != null)
					subItems[i].update();
			}
		}
	}

	@Override
	public void onCancel()
	{
		// 重置所有选中状态
		for (int i = 0; i < buildingCount; i++)
		{
			buildings[i].setSelected(false);
		}

		for (int i = 0; i < itemCount; i++)
		{
			subItems[i].setSelected(false);
		}
	}

	/**
	 * Rebuilds the elements from the current 14011 packet without sending anything, then switches
	 * to the overview screen and lifts the overlay.
	 */
	public void reload()
	{
		resetItems();
		loadItems();
		GameActivity.instance.showOverviewScreen();
		GameActivity.instance.hideLoadingOverlay();
	}

}
