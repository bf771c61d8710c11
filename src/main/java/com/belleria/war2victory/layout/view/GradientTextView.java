package com.belleria.war2victory.layout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientTextView extends TextView {
	private Shader gradient;
	private static final int startColors[] = { 0xffffcc00, 0xffe28622 };
	private static final int endColors[] = { 0xffff9c00, 0xffff1700 };

	private int colorIndex;

	public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		updateGradient();
	}

	public GradientTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		updateGradient();
	}

	public GradientTextView(Context context) {
		super(context);
		updateGradient();
	}

	private void updateGradient() {
		// The gradient spans y 0 to 50 px and is clamped, so glyph parts below 50 px keep the end
		// color.
		gradient = new LinearGradient(0, 0, 0, 50, startColors[colorIndex], endColors[colorIndex], Shader.TileMode.CLAMP);
	}

	public final void setColorIndex(int index) {
		// Indexes outside the two color pairs, and the current index, are ignored.
		if (index >= 0 && index < startColors.length && colorIndex != index) {
			colorIndex = index;
			updateGradient();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint paint = getPaint();
		paint.setShadowLayer(2, 2, 2, Color.BLACK);
		getPaint().setShader(null);
		super.onDraw(canvas);
		getPaint().clearShadowLayer();
		paint.setShader(gradient);
		super.onDraw(canvas);
	}
}
