/*
 * Draws a timed progress bar beside an icon for a building that is being built, destroyed, or
 * producing units or tech. setState picks the fill image and overlay for the mode and stores the
 * times. draw, called every frame, updates the shown progress, animates a speed-up highlight and
 * fires the callback when progress matches the total. startSpeedup switches draw into a stepped
 * fill, followed by a fade-in and fade-out of a second highlight, before it returns to normal. The
 * background bitmaps are static, shared by all instances and reloaded by each constructor.
 */
package com.belleria.war2victory.game.battle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.util.ScreenConfig;
import com.belleria.war2victory.util.UiUtils;

public final class BuildingProgressBar
{
	private static Bitmap iconBg;
	private static Bitmap progressBg;
	private static Bitmap textBg;
	private static Bitmap speedBar1;
	private static Bitmap speedBar2;
	private Bitmap progressImage;
	private Bitmap overlay;
	private ProgressState state = ProgressState.Hide;
	private long startTime;
	private long totalTime;
	private long speedupEnd;
	private long speedStep;
	private long currentProgress = 0L;
	private SpeedMode mode = SpeedMode.Normal;
	private ProgressCallback callback;
	private int alpha = 0;
	private int barWidth;
	private int barHeight;
	private Resources resources = GameActivity.instance.getResources();
	private Paint paint;

	public BuildingProgressBar()
	{
		iconBg = ImageLoader.loadImage("building_progress_icon_bg", ImageCategory.building);
		textBg = ImageLoader.loadImage("building_progress_text_bg", ImageCategory.building);
		progressBg = ImageLoader.loadImage("building_progress_bg", ImageCategory.building);
		speedBar1 = ImageLoader.loadImage("building_progress_speed1", ImageCategory.building);
		speedBar2 = ImageLoader.loadImage("building_progress_speed2", ImageCategory.building);
		int fontSize;
		// Text size depends on the screen tier: 20 for hd or md, 16 for ld, and 14 for any other
		// tier.
		if (ScreenConfig.sizeTier.equalsIgnoreCase("hd") || ScreenConfig.sizeTier.equalsIgnoreCase("md"))
			fontSize = 20;
		else
			if (ScreenConfig.sizeTier.equalsIgnoreCase("ld"))
			{
				fontSize = 16;
			}
			else
			{
				fontSize = 14;
			}
		paint = new Paint();
		paint.setTextSize(fontSize);
		paint.setColor(-1);
		paint.setAntiAlias(true);
		// These are seventy percent of the icon background, e.g. a 100 by 80 icon gives 70 by 56.
		barWidth = iconBg.getWidth() * 7 / 10;
		barHeight = iconBg.getHeight() * 7 / 10;
	}

	/**
	 * The static accessors read the shared bitmaps, so at least one BuildingProgressBar must be
	 * constructed before either is called.
	 */
	public static int getTotalWidth()
	{
		return iconBg.getWidth() + progressBg.getWidth();
	}

	public static int getBarHeight()
	{
		return iconBg.getHeight();
	}

	public final void startSpeedup(long duration)
	{
		// A speed-up started during another one first jumps progress to the earlier target, and
		// the new target is measured from there; the step splits the duration into 20 draws, e.g.
		// 4000 gives a step of 200.
		if (mode == SpeedMode.Speedup)
		{
			currentProgress = speedupEnd;
		}
		mode = SpeedMode.Speedup;
		speedupEnd = currentProgress + duration;
		speedStep = duration / 20L;
	}

	public final void draw(Canvas canvas, int cx, int cy)
	{
		if (state == ProgressState.Hide)
		{
			return;
		}
		int left = cx - iconBg.getWidth() / 2;
		int top = cy - iconBg.getHeight() / 2;
		canvas.drawBitmap(iconBg, left, top, paint);
		if (overlay != null)
		{
			Rect srcRect = new Rect(0, 0, overlay.getWidth(), overlay.getHeight());
			Rect destRect = new Rect(left, top, left + iconBg.getWidth(), top + iconBg.getHeight());
			canvas.drawBitmap(overlay, srcRect, destRect, paint);
		}
		int barX = left + iconBg.getWidth();
		int barY = top + iconBg.getWidth() / 2 + 3;
		canvas.drawBitmap(progressBg, barX, barY, paint);
		// A startTime under 1000 makes the target the whole totalTime; otherwise the target is
		// totalTime minus startTime, e.g. 6000 and 2000 give 4000.
		long realTotal = startTime < 1000L ? totalTime : totalTime - startTime;
		if (mode == SpeedMode.Normal)
		{
			currentProgress = realTotal;
		}
		else if (mode == SpeedMode.Speedup)
		{
			// Each draw adds one step until the target is reached; then the step is cleared and
			// the fade-in phase begins.
			currentProgress += speedStep;
			if (currentProgress >= realTotal)
			{
				currentProgress = realTotal;
				speedStep = 0L;
				mode = SpeedMode.SpeedupFinished1;
			}
		}
		// Fill width scales progress to the fill image, e.g. 3000 of 6000 on a 200 px image draws
		// 100 px; a zero total draws one pixel instead of dividing by zero.
		int barWidth = (totalTime == 0L ? 1 : (int) (currentProgress * progressImage.getWidth() / totalTime));
		Rect fillRect = new Rect(0, 0, barWidth, progressImage.getHeight());
		Rect fillDest = new Rect(barX, barY, barX + barWidth, barY + progressImage.getHeight());
		canvas.drawBitmap(progressImage, fillRect, fillDest, paint);
		if (mode == SpeedMode.Speedup)
		{
			Rect srcRect1 = new Rect(0, 0, barWidth, speedBar1.getHeight());
			Rect dstRect1 = new Rect(barX, barY, barX + barWidth, barY + speedBar1.getHeight());
			canvas.drawBitmap(speedBar1, srcRect1, dstRect1, paint);
		}
		if (mode == SpeedMode.SpeedupFinished1)
		{
			// Alpha rises by 30 per draw and is clamped at 255 on the ninth draw, which starts the
			// fade-out.
			alpha += 30;
			if (alpha > 255)
			{
				alpha = 255;
				mode = SpeedMode.SpeedupFinished2;
			}
			paint.setAlpha(alpha);
			Rect srcRect2 = new Rect(0, 0, barWidth, speedBar2.getHeight());
			Rect dstRect2 = new Rect(barX, barY, barX + barWidth, barY + speedBar2.getHeight());
			canvas.drawBitmap(speedBar2, srcRect2, dstRect2, paint);
			// Opacity is restored so that the text and later frames draw fully opaque.
			paint.setAlpha(255);
		}
		if (mode == SpeedMode.SpeedupFinished2)
		{
			// Alpha falls by 30 per draw; once it drops below zero it is clamped and the bar
			// returns to normal mode.
			alpha -= 30;
			if (alpha < 0)
			{
				alpha = 0;
				mode = SpeedMode.Normal;
			}
			paint.setAlpha(alpha);
			Rect srcRect2 = new Rect(0, 0, barWidth, speedBar2.getHeight());
			Rect dstRect2 = new Rect(barX, barY, barX + barWidth, barY + speedBar2.getHeight());
			canvas.drawBitmap(speedBar2, srcRect2, dstRect2, paint);
			paint.setAlpha(255);
		}
		int textX = barX;
		int textY = barY - textBg.getHeight() - 2;
		canvas.drawBitmap(textBg, textX, textY, paint);
		String timeStr = UiUtils.formatHms(startTime);
		int textDrawY = textY + textBg.getHeight() / 2 + (int) (paint.getTextSize() / 2.0F) - 1;
		canvas.drawText(timeStr, textX + 5, textDrawY, paint);
		// This check runs on every draw, so the callback fires again on each frame while progress
		// equals the total in normal mode.
		if (currentProgress == totalTime && mode == SpeedMode.Normal)
		{
			if (callback != null)
			{
				callback.onFinish();
			}
		}
	}

	public final void setCallback(ProgressCallback callback)
	{
		this.callback = callback;
	}

	public final void setState(ProgressState state, long startTime, long totalTime, String overlayName)
	{
		this.startTime = startTime;
		this.totalTime = totalTime;
		// The times are always stored, but images load only when the state actually changes; any
		// state other than the four known ones hides the bar.
		if (this.state != state)
		{
			if (state == ProgressState.Building)
			{
				progressImage = ImageLoader.loadImage("building_progress_constust", ImageCategory.building);
				overlay = BitmapFactory.decodeResource(resources, DrawableIds.buildingProgressIcon);
				this.state = state;
			}
			else
			{
				if (state == ProgressState.Destroying)
				{
					progressImage = ImageLoader.loadImage("building_progress_destory", ImageCategory.building);
					overlay = BitmapFactory.decodeResource(resources, DrawableIds.destroyProgressIcon);
					this.state = state;
				}
				else
				{
					if (state == ProgressState.FactroyCreating)
					{
						progressImage = ImageLoader.loadImage("building_progress_factory", ImageCategory.building);
						if (overlayName != "")
						{
							overlay = ImageLoader.loadImage(overlayName, ImageCategory.uiarmy);
						}
						this.state = state;
					}
					else
					{
						if (state == ProgressState.TechCreating)
						{
							progressImage = ImageLoader.loadImage("building_progress_tech", ImageCategory.building);
							if (overlayName != "")
							{
								overlay = ImageLoader.loadImage(overlayName, ImageCategory.uitech);
							}
							this.state = state;
						}
						else
						{
							this.state = ProgressState.Hide;
						}
					}
				}
			}
		}
	}
}
