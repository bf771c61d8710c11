package com.belleria.framework.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * One-shot frame animation: each tick shows the next frame, drawn centred on the given point, and
 * it is finished once the last frame has been shown.
 */
public final class FrameAnimation
{
	private final Bitmap[] frames;
	private int frameIndex = 0;

	public FrameAnimation(Bitmap[] frames)
	{
		this.frames = frames;
	}

	public final void tick()
	{
		if (frameIndex < frames.length)
		{
			frameIndex++;
		}
	}

	public final boolean isFinished()
	{
		return frameIndex >= frames.length;
	}

	public final void draw(Canvas canvas, int cx, int cy)
	{
		if (isFinished())
		{
			return;
		}
		final Bitmap frame = frames[frameIndex];
		if (frame != null)
		{
			canvas.drawBitmap(frame, cx - frame.getWidth() / 2, cy - frame.getHeight() / 2, null);
		}
	}
}
