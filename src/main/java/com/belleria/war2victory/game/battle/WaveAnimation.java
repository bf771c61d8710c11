/*
 * Cycles four water-ripple frames. drawFrame paints the current frame without advancing, and
 * nextFrame, called once per tick, moves to the next frame on every sixth call and wraps back to
 * the first after the fourth frame.
 */
package com.belleria.war2victory.game.battle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;

public final class WaveAnimation {

    private Bitmap[] frames;      //水波光纹动画
    private int tick = 0;
    private int frameIndex = 0;

    public WaveAnimation() {
        frames = new Bitmap[4];
        frames[0] = ImageLoader.loadImage("wave_001", ImageCategory.anim);
        frames[1] = ImageLoader.loadImage("wave_002", ImageCategory.anim);
        frames[2] = ImageLoader.loadImage("wave_003", ImageCategory.anim);
        frames[3] = ImageLoader.loadImage("wave_004", ImageCategory.anim);
    }

    public final int getFrameWidth() {
        // The size is read from the first frame only.
        return frames[0].getWidth();
    }

    public final void drawFrame(Canvas canvas, Paint paint, int x, int y) {
        canvas.drawBitmap(frames[frameIndex], x, y, paint);
    }

    public final int getFrameHeight() {
        return frames[0].getHeight();
    }

    public final void nextFrame() {
        tick++;
        // tick counts from 1 to 6 before the frame changes, so each frame lasts six nextFrame
        // calls.
        if (tick > 5) {
            frameIndex++;
            frameIndex = frameIndex > 3 ? 0 : frameIndex;
            tick = 0;
        }
    }
}
