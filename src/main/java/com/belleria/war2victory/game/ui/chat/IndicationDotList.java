/*
 * Draws a centred row of page dots for the chat gallery, using one bitmap for the selected index
 * and another for all others. setDotCount and setSelectedIndex store their value and request a
 * redraw.
 */
package com.belleria.war2victory.game.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belleria.war2victory.DrawableIds;

public class IndicationDotList extends View {

	/**
	 * These are static, so every instance shares the size of the normal bitmap loaded last.
	 */
	private static int cellWidth = 0;
	private static int cellHeight = 0;
	private int selectedIndex = 0;

	private int dotCount = 0;
	private int spacing = 16;
	
	private Bitmap normalBitmap = null;
	private Bitmap selectedBitmap = null;

	public IndicationDotList(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.normalBitmap = BitmapUtils.fromDrawable(this.getResources().getDrawable(DrawableIds.bn));
		this.selectedBitmap = BitmapUtils.fromDrawable(this.getResources().getDrawable(DrawableIds.bo));
		IndicationDotList.cellWidth = this.normalBitmap.getWidth();
		IndicationDotList.cellHeight = this.normalBitmap.getHeight();
	}

	public final void setDotCount(int count) {
		this.dotCount = count;
		this.invalidate();
	}

	public final void setSelectedIndex(int index) {
		this.selectedIndex = index;
		this.invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		// Centres the row: with width 200, three 10px dots and spacing 16, the row is 62px wide
		// and starts at 69, so the dots sit at 69, 95 and 121.
		final int startX = (getWidth() - dotCount * cellWidth - (dotCount - 1) * spacing) / 2;
		// drawBitmap takes the top edge, so each dot's vertical centre sits 10px above the bottom.
		final int startY = getHeight() - 10 - cellHeight / 2;

		final Paint paint = new Paint();
		for (int i = 0; i < dotCount; i++) {
			if (i == selectedIndex) {
				final float dotX = cellWidth * i + startX + spacing * i;
				canvas.drawBitmap(selectedBitmap, dotX, startY, paint);
			} else {
				final float dotX = cellWidth * i + startX + spacing * i;
				canvas.drawBitmap(normalBitmap, dotX, startY, paint);
			}
		}
	}
}
