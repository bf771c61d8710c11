/*
 * Draws a small badge on a Canvas in three phases: state 0 fills a progress bar, state 1 shows a
 * countdown clock, and state 2 shows an icon that bobs up and down. update advances the bar and
 * the bob animation. draw paints the current phase and also runs the countdown, taking 50 off the
 * timer on each call and switching to state 2 once the timer goes negative. Each bitmap is loaded
 * on the first draw that needs it and kept until release.
 */
package com.belleria.war2victory.game.legionbuilding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.util.UiUtils;

/**
 * A small canvas badge that shows a progress bar, then a countdown, then a bobbing icon.
 */
public final class BadgeRenderer {

    /**
     * At -1 no case in draw or update matches, so nothing is painted or animated until setState is
     * called or the timer is set negative.
     */
    private int state = -1;
    private int pulseTimer = 0;        // accumulates 50 per update while bobbing
    private int pulseFrame = 0;    // frame index 0..9
    private int hopY = 0;    // vertical bob offset
    private int barStep = 0;    // progress bar fill step (0..10)
    private int originX = 0;
    private int originY = 0;

    private Bitmap pulseSprite;
    private Bitmap barSprite;
    private Bitmap barFill;
    private Bitmap labelSprite;

    private long timerMs = 0;       // remaining time shown by the countdown
    public Paint textPaint;

    public BadgeRenderer() {
        textPaint = new Paint();
        textPaint.setColor(0xffd2ff01);
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(12);
    }

    public long getTimerMs() {
        return timerMs;
    }

    public void setState(int state) {
        // A request for state 1 is ignored while the bar (state 0) is still filling, so only
        // update can end the bar phase; every other change, including going back to 0, is applied.
        if (this.state != 0 || state != 1) {
            this.state = state;
        }
    }

    public void setPosition(int x, int y) {
        originX = x;
        originY = y;
    }

    public void setTimerMs(long ms) {
        timerMs = ms;
    }

    public void draw(Canvas canvas, Paint paint) {
        switch (this.state){
            case 2:
            {
            // Countdown finished: bobbing icon
                if (pulseSprite == null) {
                    pulseSprite = ImageLoader.loadResource(
                            DrawableIds.badgeDoneIcon);
                }
                canvas.drawBitmap(pulseSprite, originX + 23, originY - 3+hopY, paint);
            }
            break;
            case 0:
            {
            // Progress bar
                if (barSprite == null) {
                    barSprite = ImageLoader.loadResource(
                            DrawableIds.badgeProgressFrame);
                }
                if (barFill == null) {
                    barFill = ImageLoader.loadResource(
                            DrawableIds.badgeProgressFill);
                }
                canvas.drawBitmap(barSprite, originX + 18, originY+8, paint);
                int fillW = barFill.getWidth();
                int fillH = barFill.getHeight();
                // The fill is cropped to barStep tenths of its width. For example, a 60-pixel fill
                // at step 4 shows 60*4/10 = 24 pixels. At step 0 both rectangles are empty and
                // nothing is drawn.
                int clipW = fillW * barStep / 10;
                canvas.drawBitmap(barFill, new Rect(0, 0, clipW, fillH),
                        new Rect(originX + 18, originY+8, originX + 18 + clipW, originY+8 + fillH), paint);
            }
            break;
            case 1:
            {
            // Countdown label
            if (labelSprite == null) {
                labelSprite = ImageLoader.loadResource(
                        DrawableIds.badgeTimerFrame);
            }
            canvas.drawBitmap(labelSprite, originX + 10, originY + 2, paint);
            // The text shows the timer value from before this call's decrement.
            canvas.drawText(UiUtils.formatHmsClock(timerMs), originX + 10 + 23, originY + 2 + 18, textPaint);
            }
            break;
        }
        // Each countdown draw takes off 50. A timer of 120 shows 120, 70 and 20 on three draws and
        // then reaches -30, so the next draw paints the icon.
        if(state==1){
            timerMs-=50;
        }
        // This check runs in every state, so a negative value from setTimerMs also moves state -1
        // or 0 straight to 2.
        if(timerMs<0){
            state=2;
        }
    }

    public int getState() {
        return this.state;
    }

    public void update() {
        switch (this.state) {
            case 0:
                // fill progress bar
                barStep++;
                // barStep is 11 only for an instant here, before the reset. Starting from 0, it
                // takes 11 updates to leave state 0, and the last step drawn is the full-width
                // bar.
                if (barStep > 10) {
                    state = 1;
                    barStep = 0;
                }
                break;
            case 2:
                // cycle through 10 bob frames, advancing one every fourth update
                pulseTimer += 50;
                // The frame advances on every fourth update, so one full bob of 10 frames takes 40
                // updates.
                if (pulseTimer >= 200) {
                    pulseTimer = 0;
                    pulseFrame++;
                    if (pulseFrame >= 10) {
                        pulseFrame = 0;
                    }
                    // The offsets rise by 2 to a peak of 9 at frame 5 and fall back in mirror
                    // order. Since hopY is added to y, the icon moves down by up to 9 pixels and
                    // returns.
                    switch (pulseFrame) {
                        case 0:
                            hopY = 0;
                            break;
                        case 1:
                        case 9:
                            hopY = 2;
                            break;
                        case 2:
                        case 8:
                            hopY = 4;
                            break;
                        case 3:
                        case 7:
                            hopY = 6;
                            break;
                        case 4:
                        case 6:
                            hopY = 8;
                            break;
                        case 5:
                            hopY = 9;
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Releases all held bitmap resources.
     */
    public void release() {
        UiUtils.recycleBitmap(pulseSprite);
        UiUtils.recycleBitmap(barSprite);
        UiUtils.recycleBitmap(barFill);
        UiUtils.recycleBitmap(labelSprite);
        // Clearing the fields makes the next draw load new bitmaps instead of drawing recycled
        // ones.
        pulseSprite = null;
        barSprite = null;
        barFill = null;
        labelSprite = null;
    }
}
