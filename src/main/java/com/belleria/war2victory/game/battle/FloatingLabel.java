/*
 * Draws a text caption on a background bitmap that slides in from the left and fades in, placed by
 * the same radius and angle as its badge. Each draw paints the current state and then advances one
 * step, so BuildingBadge drives it by drawing every frame, and reset restarts the slide. The text
 * size depends on ScreenConfig.sizeTier, and the text width is measured once, at construction,
 * with that size.
 */
package com.belleria.war2victory.game.battle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.util.ScreenConfig;

public final class FloatingLabel {

    final CityMenu menu;

    private Bitmap background;      //背景图
    private Paint paint;
    private String text;
    private int slideX;             //左右移动
    private int dropY;              //上下移动
    private int alpha;              //当前透明度

    private int offsetX;            //x 偏移
    private int offsetY;            //y 偏移
    private boolean rising;         //上升还是后退
    private int textWidth;

    public FloatingLabel(CityMenu scene, String levelStr, int w, double theAngle) {
        this.menu = scene;
        slideX = 0;
        dropY = 0;
        alpha = 0;                //初始偏移量
        offsetX = 0;
        offsetY = 0;
        textWidth = 0;
        rising = true;
        background = BitmapFactory.decodeResource(GameActivity.instance.getResources(),
                DrawableIds.floating_label_bg);
        this.text = levelStr;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(ScreenConfig.sizeTier.equalsIgnoreCase("hd") ? 32
                : ScreenConfig.sizeTier.equalsIgnoreCase("md") ? 28 : 24);
        paint.setColor(0xFFFFFFFF);
        textWidth = (int) paint.measureText(text);
        // Same radius-and-angle offset as the badge, so the label follows its icon; y is
        // subtracted at draw time because it points up.
        offsetX = (int) (w * Math.cos(Math.toRadians(theAngle)));
        offsetY = (int) (w * Math.sin(Math.toRadians(theAngle)));
    }

    /**
     * 重置
     */
    public final void reset() {
        alpha = 0;
        slideX = 0;
        rising = true;
    }

    /**
     * 绘制提示标签
     *
     * @param canvas
     * @param x0
     * @param y0
     */
    public final void draw(Canvas canvas, int x0, int y0) {
        paint.setAlpha(alpha);
        if (rising) {
            canvas.drawBitmap(background, x0 - background.getWidth() / 2 + offsetX - 80 + slideX, y0
                    - offsetY, paint);
            // The text is centred on the anchor using textWidth and placed near the vertical
            // middle of the background.
            canvas.drawText(text, x0 + offsetX - textWidth / 2 - 80 + slideX, y0 - offsetY
                    + background.getHeight() / 2 + paint.getTextSize() / 2 - 4,
                    paint);

            // slideX climbs 20 per frame up to 80, so the label starts 80 pixels to the left and
            // settles at its offset; over those four frames alpha becomes 63, 127, 191, 255.
            slideX += 20;
            slideX = slideX > 80 ? 80 : slideX;
            alpha = (255 * slideX) / 80;
        } else {
            canvas.drawBitmap(background, x0 - background.getWidth() / 2 + offsetX - 80 + slideX, y0
                    - dropY, paint);
            canvas.drawText(text, x0 + offsetX - textWidth / 2 - 80 + slideX, y0 - dropY
                    + background.getHeight() / 2 + paint.getTextSize() / 2 - 4,
                    paint);

            dropY -= 40;
            dropY = dropY <= 0 ? 0 : dropY;
            // Checking offsetY for 0 keeps the fade from dividing by zero; in that case alpha
            // stays unchanged.
            alpha = offsetY != 0 ? (255 * dropY) / offsetY : alpha;
        }
    }

}
