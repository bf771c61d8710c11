/*
 * A legion facility scene with a scrollable background and five LegionBuilding slots. setup
 * creates the five buildings for a legion id and mode, lifts the loading overlay and shows the
 * main UI only in modes 0 and 2. Taps, moves and cancels all index the five items directly, so
 * setup must run before any touch arrives. Scaling, scroll limits and clamping work on a 954 by
 * 768 map.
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
import com.belleria.war2victory.game.newbieguide.GuideOverlay;
import com.belleria.war2victory.util.ScreenConfig;
import com.belleria.war2victory.util.UiUtils;

// 军团设施界面
public final class LegionBuildingScreen implements Scene, TouchListener
{
	private Bitmap background; // 背景图

	private LegionBuilding[] items;
	private int legionId;
	private int mode;

	public boolean ready = false;

	protected MapElement selected;
	public boolean scaled = false;
	public float scale = 1;

	// 统一横向及纵向的偏移量
	protected int minScrollX, maxScrollX;
	protected int minScrollY, maxScrollY;

	private final TouchController touchHandler;

	public LegionBuildingScreen()
	{
		// Example: a 1024 by 600 screen gives ratios 1.07 and 0.78, so scale is about 1.07 and
		// vertical scroll runs from -209 to 0.
		if (ScreenConfig.screenMax > 954
				|| ScreenConfig.screenMin > 768)
		{
			scaled = true;

			// 放大
			float sx = ScreenConfig.screenMax / 954f;
			float sy = ScreenConfig.screenMin / 768f;

			scale = sx > sy ? sx : sy;
		}

		touchHandler = new TouchController(this);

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

	/**
	 * 筛选（限制）偏移量在合理范围内
	 */
	private static int clamp(int delta, int min, int max)
	{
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
			x = (int) ((float) x / scale);
			y = (int) ((float) y / scale);
		}

		// The first hit activates that building and stops, so where areas overlap the lower index
		// wins.
		for (int i = 0; i < 5; i++)
		{
			if (items[i].contains(x, y))
			{
				selected = items[i];
				selected.activate();
				break;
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

		// Loaded lazily; onHide() sets it back to null so the next visit reloads it.
		if (background == null)
			background = ImageLoader.loadImageFromAssets("ls_bg",ImageCategory.legionbuilding, ".jpg");
		// 绘制背景
		canvas.drawBitmap(background, drawX, drawY, paint);

		// 循环绘制各个子建筑
		int i;
		for (i = 0; i < 5; i++)
		{
			if (items[i] != null) // 非空检查
				items[i].draw(canvas, paint, drawX, drawY);
		}
	}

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
		ready = false;

		UiUtils.recycleBitmap(background);
		background = null;

		// After this the buildings' images are gone, so they stay invisible until setup builds new
		// ones; the background reloads on the next draw.
		if (items != null)
		{
			// 释放内存
			for (int i = 0; i < items.length; i++)
			{
				items[i].recycleImage();
			}
		}
	}

	@Override
	public void onScroll(int x, int y)
	{
		// Scrolling is ignored while the guide overlay is active, but the selection is dropped
		// either way.
		if (!GuideOverlay.isActive())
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

		// Every item is cleared first, so nothing from an earlier pass stays pressed even when the
		// second loop finds its hit early.
		for (int i = 0; i < 5; i++)
			items[i].setSelected(false);

		for (int i = 0; i < 5; i++)
		{
			// 重置所有选中状态
			items[i].setSelected(false);

			// 若位置吻合，则显示选中效果（AKA按下效果）
			if (items[i].contains(x, y))
			{
				selected = items[i];
				selected.setSelected(true);
				break;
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
	}
	
	/**
	 * Clears the pressed look on all five items without touching selected.
	 */
	@Override
	public void onCancel()
	{
		// 重置所有选中状态
		for (int i = 0; i < 5; i++)
		{
			items[i].setSelected(false);
		}
	}

	// 设置（命令模式的初始化控制）
	public void setup(int legionId, int mode)
	{
		GameActivity.instance.hideLoadingOverlay(); // 去掉阻塞图层

		this.mode = mode;
		this.legionId = legionId;

		// Each call builds fresh LegionBuilding objects, so each one runs its unlock check against
		// the requirements held at this moment.
		items = new LegionBuilding[5];
		for (int i = 0; i < 5; i++)
			items[i] = new LegionBuilding(this.legionId, this.mode, i);

		GameActivity.instance.setMainUiVisible(mode == 0 || mode == 2);
	}
}
