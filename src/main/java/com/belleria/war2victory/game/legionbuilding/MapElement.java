package com.belleria.war2victory.game.legionbuilding;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.belleria.war2victory.util.UiUtils;

// 地图界面中的可点击元素
public class MapElement
{
	/**
	 * 0 is the default state; setSelected uses 4 for selected.
	 */
	protected int state = 0;

	protected int x, y;
	protected int width, height;		// 描述一个区域

	protected int baseX, baseY;

	public void activate()
	{
		state = 0;	// 恢复默认的原始状态
	}

	/**
	 * 根据偏移量绘制元素主体（子类需要扩展）
	 * 
	 * @param canvas 画布
	 * @param paint 绘制参数
	 * @param deltaX 横向坐标偏移
	 * @param deltaY 纵向坐标偏移
	 */
	public void draw(Canvas canvas, Paint paint, int deltaX, int deltaY)
	{
		// contains() tests against the position from the latest draw(); until the first draw, x
		// and y are 0.
		x = baseX + deltaX;
		y = baseY + deltaY;
	}

	/**
	 * 设定基础坐标
	 * 
	 * @param x 横坐标
	 * @param y 纵坐标
	 */
	public final void setBasePosition(int x, int y)
	{
		baseX = x;
		baseY = y;
	}

	public final void setSelected(boolean selected)
	{
		if (selected)
			state = 4;
		else
			state = 0;
	}

	public boolean contains(int x, int y)
	{
		return UiUtils.isInsideRect(x, y, this.x, this.y, this.width, this.height);
	}

	// 子类可扩展的周期更新
	public void update()
	{
	}
}
