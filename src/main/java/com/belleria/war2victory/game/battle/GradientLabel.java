/*
 * Draws a caption centred on a background bitmap, with a black drop shadow and a vertical
 * two-colour gradient fill, at a fixed distance above the given point. The alpha passed to draw
 * also scales the whole label around its centre, so ramping alpha from 0 to 255 makes the label
 * grow and fade in together. The text size comes from ScreenConfig.sizeTier, and a null caption is
 * drawn as empty.
 */
package com.belleria.war2victory.game.battle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.util.ScreenConfig;

public final class GradientLabel {

    final CityMenu menu;
    private Bitmap background;      //背景图
    private Paint paint;
    private TextPaint textPaint;
    private String text;
    private int textHeight;         //高度
    private int offsetY;            //Y偏移
    private boolean visible;
    private LinearGradient gradient;

    public GradientLabel(CityMenu scene, String levelStr, int w) {
        this.menu = scene;
        offsetY = 0;                //初始偏移量
        textHeight = 0;
        visible = true;
        // w is the upward distance from the draw point to the label centre.
        offsetY = w;
        background = BitmapFactory.decodeResource(GameActivity.instance.getResources(),
                DrawableIds.gradient_label_bg);
        this.text = levelStr;

        if (this.text == null) {
            this.text = "";
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        textPaint.setTextSize(
                ScreenConfig.sizeTier.equalsIgnoreCase("hd") ? 40
                        : ScreenConfig.sizeTier.equalsIgnoreCase("md") ? 38
                        : ScreenConfig.sizeTier.equalsIgnoreCase("ld") ? 30
                        : 28);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.density = GameActivity.instance
                .getResources().getDisplayMetrics().density;
        textHeight = (int) textPaint.getTextSize();
        gradient = new LinearGradient(0, 0, 0, textHeight, 0xFFFFCC00, 0xFFFF9C00,
                Shader.TileMode.CLAMP);

    }

    public final void show() {
        visible = true;
    }

    /**
     * 绘制提示标签
     *
     * @param canvas
     * @param x0
     * @param y0
     * @param alpha
     */
    public final void draw(Canvas canvas, int x0, int y0, int alpha) {
        canvas.save();
        int centerY = y0 - offsetY;

        //开始设置缩放比例
        canvas.scale(alpha / 255f, alpha / 255f, x0, centerY);
        paint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        if (visible) {
            canvas.drawBitmap(background, x0 - background.getWidth() / 2, centerY
                    - background.getHeight() / 2, paint);
            int top = centerY - background.getHeight() / 2;
            int bottom = centerY + background.getHeight() / 2;
            Paint.FontMetricsInt fontMertrics = textPaint.getFontMetricsInt();
            // Centres the glyph box in the background: with top 0, bottom 60, font top -40 and
            // font bottom 10, baseline = (60 - 10 - 40) / 2 + 0 + 40 = 45, so the glyphs span 5 to
            // 55.
            int baseline = (bottom - top - fontMertrics.bottom + fontMertrics.top)
                    / 2 + top - fontMertrics.top;

            // The first pass has no shader and carries the 2-pixel black shadow; the second pass
            // paints the gradient fill over it, leaving the offset shadow visible.
            textPaint.setShadowLayer(2f, 2f, 2f, Color.BLACK);
            textPaint.setShader(null);
            canvas.drawText(text, x0, baseline, textPaint);
            textPaint.clearShadowLayer();
            // The gradient is rebuilt on each draw because its coordinates are absolute and must
            // span this baseline's glyph top to bottom.
            gradient = new LinearGradient(0, baseline + fontMertrics.top, 0,
                    baseline + fontMertrics.bottom, 0xFFFFCC00, 0xFFFF9C00,
                    Shader.TileMode.CLAMP);
            textPaint.setShader(gradient);
            canvas.drawText(text, x0, baseline, textPaint);
        }
        canvas.restore();
    }

}
