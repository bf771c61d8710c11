package com.belleria.war2victory.layout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class MapSceneButton extends ImageButton {
	private final Paint paint;
	private final Handler handler;

	private int startX = 0;
	private int startY = 0;
	private int endX = 0;
	private int endY = 0;

	/**
	 * Defaults used until onSizeChanged sets them to the width less 10 and the height less 40.
	 */
	private int mapWidth = 186;
	private int mapHeight = 106;

	public MapSceneButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		handler = new InvalidateHandler(this);
	}

	public MapSceneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		handler = new InvalidateHandler(this);
	}

	public MapSceneButton(Context context) {
		super(context);
		paint = new Paint();
		handler = new InvalidateHandler(this);
	}

	public final void setPoints(int fromX, int fromY, int toX, int toY, int width, int height) {
		// With fx = fromX / width and fy = fromY / height, x = (fx - fy + 1) * mapWidth / 2 + 16
		// and y = (fx + fy) * mapHeight / 2 + 13. With the default sizes, (0, 0) maps to (109,
		// 13), and fx = 1, fy = 0 maps to (202, 66). A zero or negative width or height keeps the
		// old points.
		if (width > 0 && height > 0) {
			startX = (int) ((((float)fromX / width + 1) * mapWidth / 2) + 16 - (((float)fromY / height) * mapWidth / 2));
			startY= (int) (((float)fromY / height * mapHeight / 2) + 13 + ((float)fromX / width) * mapHeight / 2);

			endX = (int) ((((float)toX / width + 1) * mapWidth / 2) + 16 - (((float)toY / height) * mapWidth / 2));
			endY = (int) (((float)toY / height * mapHeight / 2) + 13 + ((float)toX / width) * mapHeight / 2);

			handler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xff00ff00);
		canvas.drawCircle(startX, startY, 4, paint);
		paint.setColor(0xffff0000);
		canvas.drawCircle(endX, endY, 4, paint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mapWidth = w - 10;
		mapHeight = h - 40;

		new StringBuilder().append("w = ").append(w)
				.append("; h = ").append(h)
				.append("; mapWidth = ").append(mapWidth)
				.append("; mapHeight = ").append(mapHeight);
	}
}
