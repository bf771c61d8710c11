/*
 * Draws one bitmap that fades in, fades out and spins, then reappears at a new random spot inside
 * a bounding box. Each draw call advances the animation by one step, so its speed follows how
 * often the owner redraws. The caller's Paint has its alpha overwritten on every frame.
 */
package com.belleria.war2victory.layout.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class FadingSpinSprite
{
	private final int minX;
	private final int minY;
	private final int maxX;
	private final int maxY;
	private Bitmap bitmap;
	private Paint paint;
	private Matrix matrix;
	private int x;
	private int y;
	private float angle;
	private boolean fadingIn;
	private int alpha;
	private int bitmapWidth;
	private int bitmapHeight;
	
	public FadingSpinSprite(int boundMinX, int boundMaxX, int boundMinY, int boundMaxY, Bitmap bitmap, Paint paint)
	{
		this.fadingIn = true;
		this.bitmapWidth = bitmap.getWidth();
		this.bitmapHeight = bitmap.getHeight();
		this.minX = boundMinX;
		this.minY = boundMinY;
		// The bounds are shrunk by the bitmap size so the whole image stays inside the box; e.g. a
		// max of 500 with a 100-wide bitmap lets x reach 400 at most.
		this.maxX = boundMaxX - this.bitmapWidth;
		this.maxY = boundMaxY - this.bitmapHeight;
		this.bitmap = bitmap;
		this.paint = paint;
		this.matrix = new Matrix();
		this.resetPosition();
	}

	private void resetPosition()
	{
		// Math.random is below 1, so after truncation x falls in [minX, maxX); if the bitmap is
		// wider than the box, the range is negative and x falls between maxX and minX.
		this.x = ((int)(Math.random() * (this.maxX - this.minX) + this.minX));
		this.y = ((int)(Math.random() * (this.maxY - this.minY) + this.minY));
		this.alpha = 0;
		this.fadingIn = true;
	}


	public final void draw(Canvas canvas)
	{
		if (this.fadingIn)
		{
			// Steps of 20 pass 255 on the 13th frame (260 is clamped to 255), and 13 more steps
			// down reach -5, so one fade in and out takes 26 draws.
			this.alpha += 20;
			if (this.alpha >= 255)
			{
				this.alpha = 255;
				this.fadingIn = false;
			}
		}
		else
		{
			this.alpha -= 20;
			if (this.alpha <= 0)
			{
				this.alpha = 0;
				// Reaching zero picks a new spot and restarts the fade-in, while this frame is
				// still drawn at alpha 0.
				this.resetPosition();
			}
		}
		this.angle += 10.0F;
		if (this.angle >= 360.0F)
			this.angle -= 360.0F;
		// The Paint is shared with the caller, so anything else drawing with it sees the last
		// alpha written here.
		this.paint.setAlpha(this.alpha);
		this.matrix.reset();
		this.matrix.postTranslate(this.x, this.y);
		// The rotation pivots on the bitmap's center after the translation, turning 10 degrees per
		// draw, so a full turn takes 36 draws.
		this.matrix.postRotate(this.angle, this.x + this.bitmapWidth / 2, this.y + this.bitmapHeight / 2);
		canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
	}
}
