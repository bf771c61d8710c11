/*
 * Draws a horizontal bar whose filled width is progress over total, using a bitmap chosen by
 * stage, and animates toward new values. Callers pick the bitmap with setStage and give a new
 * target with setCountdown. onDraw then moves the drawn progress one step per frame toward that
 * target and schedules the animator every 20 ms. After a fast catch-up it fades a glow bitmap in
 * and out. All animation state lives in the fields and only onDraw advances it.
 */
package com.belleria.war2victory.game.ui.mainui.building;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.engine.ImageLoader;

/**
 * 城市建设进度条
 */
public class CityCountdownProgressBar extends View {

    /**
     * -1 means no stage chosen yet; onDraw draws nothing until setStage sets one.
     */
    private int stage = -1;
    /**
     * Divisor for the filled width; 0 until the first setCountdown call.
     */
    private long totalDuration;
    /**
     * Target progress set by setCountdown.
     */
    private long remaining = -1;
    /**
     * Progress currently drawn; onDraw moves it toward remaining.
     */
    private long elapsed;

    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();

    /**
     * Added to elapsed each frame; recomputed only when fast mode starts.
     */
    private int step = 200;
    private boolean fastMode = false;

    /**
     * Glow opacity, stepped by 30 per frame between 0 and 255.
     */
    private int alpha = 0;
    private boolean glowing = false;
    private boolean fadingOut = false;

    private Bitmap firstStageBitmap;
    private Bitmap secondStageBitmap;
    private Bitmap zeroStageBitmap;
    private Bitmap currentBitmap;
    private Bitmap glowBitmap;
    private Bitmap zeroStageGlowBitmap;
    private Bitmap firstStageGlowBitmap;
    private Bitmap secondStageGlowBitmap;

    private Handler handler = new Handler();
    private Runnable animator = new AnimationTicker(this);
    private Paint glowPaint = new Paint();

    public CityCountdownProgressBar(Context context) {
        super(context);
    }

    public CityCountdownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CityCountdownProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each stage's bitmaps load on first use and are kept. Stage 0 uses the downgrade images, 3
     * the tech images and 1 the upgrade images. srcRect spans the whole bitmap, so drawing scales
     * the full image into dstRect rather than cropping it.
     */
    public final void setStage(int _stage) {
        if (stage != _stage) {
            switch (_stage) {
                case 0:
                    if (zeroStageBitmap == null) {
                        zeroStageBitmap = ImageLoader.loadResource(DrawableIds.progress_downgrade);
                        zeroStageGlowBitmap = ImageLoader.loadResource(DrawableIds.progress_downgrade_glow);
                    }

                    srcRect.set(0, 0, zeroStageBitmap.getWidth(), zeroStageBitmap.getHeight());
                    currentBitmap = zeroStageBitmap;
                    glowBitmap = zeroStageGlowBitmap;
                    break;
                case 3:
                    if (firstStageBitmap == null) {
                        firstStageBitmap = ImageLoader.loadResource(DrawableIds.progress_tech);
                        firstStageGlowBitmap = ImageLoader.loadResource(DrawableIds.progress_tech_glow);
                    }

                    srcRect.set(0, 0, firstStageBitmap.getWidth(), firstStageBitmap.getHeight());
                    currentBitmap = firstStageBitmap;
                    glowBitmap = firstStageGlowBitmap;
                    break;
                case 1:
                    if (secondStageBitmap == null) {
                        secondStageBitmap = ImageLoader.loadResource(DrawableIds.progress_upgrade);
                        secondStageGlowBitmap = ImageLoader.loadResource(DrawableIds.progress_upgrade_glow);
                    }

                    srcRect.set(0, 0, secondStageBitmap.getWidth(), secondStageBitmap.getHeight());
                    currentBitmap = secondStageBitmap;
                    glowBitmap = secondStageGlowBitmap;
                    break;
            }

            stage = _stage;
            invalidate();
        }
    }

    /**
     * remaining becomes endTime - now, the amount done: now 200000 and endTime 600000 set a target
     * of 400000. An endTime of 0 or less is ignored.
     */
    public final void setCountdown(long now, long endTime) {
        if (endTime > 0) {
            remaining = endTime - now;

            // A jump above 60000 after the first call animates over about ten frames: drawn 100000
            // and target 400000 give step 30000, never less than 100. Smaller jumps, and the first
            // call while totalDuration is still 0, snap at once.
            if ((totalDuration > 0) && ((remaining - elapsed) > 60000)) {
                fastMode = true;
                step = (int) ((remaining - elapsed) / 10);
                step = (step > 100) ? step : 100;
            } else {
                elapsed = remaining;
            }

            totalDuration = endTime;

            if (totalDuration <= 0) {
                dstRect.right = 0;
            }

            // left and top stay 0, so the bar fills from the left edge over the full height.
            dstRect.bottom = getHeight();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (stage >= 0) {
            if (totalDuration != 0) {
                // Example: elapsed 400000, width 300 and total 600000 give right = 200;
                // multiplying before dividing keeps the long arithmetic precise.
                dstRect.right = (int) ((elapsed * getWidth()) / totalDuration);
            }

            // Each frame moves at most one step and clamps at the target, then schedules the
            // animator again after 20 ms.
            if (elapsed < remaining) {
                elapsed += step;
                if (elapsed > remaining) {
                    elapsed = remaining;
                }
                handler.postDelayed(animator, 20);
            }

            // The glow starts only after a fast catch-up, never after a snap.
            if (fastMode && (elapsed >= remaining)) {
                fastMode = false;
                glowing = true;
            }

            canvas.drawBitmap(currentBitmap, srcRect, dstRect, null);

            // Opacity climbs by 30 to 255, then falls by 30 to 0, where glowing ends: nine frames
            // each way.
            if (glowing) {
                if (fadingOut) {
                    alpha -= 30;
                    if (alpha < 0) {
                        alpha = 0;
                        fadingOut = false;
                        glowing = false;
                    }
                } else {
                    alpha += 30;
                    if (alpha > 255) {
                        alpha = 255;
                        fadingOut = true;
                    }
                }

                glowPaint.setAlpha(alpha);
                canvas.drawBitmap(glowBitmap, srcRect, dstRect, glowPaint);
                handler.postDelayed(animator, 20);
            }
        }
    }
}
