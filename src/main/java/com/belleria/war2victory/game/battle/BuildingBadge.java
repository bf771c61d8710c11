/*
 * Draws one building icon that flies out from an anchor point along a fixed angle and fades in as
 * it travels, with a FloatingLabel drawn beneath it, and can shrink back and hide. Each draw call
 * paints the badge at its current offset and then advances the animation by one step, so the
 * caller drives the motion by drawing every frame. The hit box used by contains is rebuilt from
 * the anchor on each draw. The size getters instead rebuild it from CityMenu.currentCity and the
 * owning layer's scale. Hiding, whether by collapse or by hide, clears the layer's
 * pendingAnimation.
 */
package com.belleria.war2victory.game.battle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.util.UiUtils;

/**
 * 建筑徽章
 */
public final class BuildingBadge {

    final CityMenu menu;

    private BaseLayer layer;                //所属图层
    private Bitmap bitmap;                  //图片
    private Paint paint;
    private FloatingLabel label;

    /**
     * Offset of the fully expanded badge: radius w along the angle, with y measured upward, so it
     * is subtracted from screen y when placing the box.
     */
    private int targetX;                    //完全展开时的偏移量
    private int targetY;
    private int radius;
    private double angle;
    private int alpha;                      //当前透明度

    private int offsetX;                    //偏移量
    private int offsetY;
    private int distance;
    private boolean expanding;
    private boolean visible;

    private int boundX;
    private int boundY;
    private int boundWidth;
    private int boundHeight;

    /**
     * 建筑ID
     */
    private String buildingId;

    public BuildingBadge(CityMenu scene, BaseLayer theLayer, String levelStr, String thePath, int w, double theAngle) {
        this.menu = scene;
        this.alpha = 0;
        this.distance = 0;
        this.offsetX = 0;                //初始偏移量
        this.offsetY = 0;
        this.targetX = 0;
        this.targetY = 0;
        this.expanding = true;
        this.visible = true;

        this.buildingId = thePath;
        this.layer = theLayer;
        bitmap = ImageLoader.loadImage(thePath, ImageCategory.building);
        this.radius = w;
        this.angle = theAngle;
        paint = new Paint();
        paint.setAntiAlias(true);
        label = new FloatingLabel(scene, levelStr, w, theAngle);

        // 完全展开后的偏移量
        targetX = (int) (w * Math.cos(Math.toRadians(theAngle)));
        targetY = (int) (w * Math.sin(Math.toRadians(theAngle)));
    }

    /**
     * 设置是否可见
     *
     * @param flag
     */
    private void setVisible(boolean flag) {
        visible = flag;
        if (!visible) {
            layer.pendingAnimation = null;
        }
    }

    /**
     * 设置边界
     *
     * @param theX
     * @param theY
     */
    private void setBounds(int theX, int theY) {
        // calc real draw with layer data
        boundX = targetX + theX - bitmap.getWidth() / 2;
        boundY = theY - targetY - bitmap.getWidth() / 2;
        boundWidth = bitmap.getWidth();
        boundHeight = bitmap.getWidth();
        // Pulls the box toward the layer centre to match the layer zoom: with scale 0.5, centerX
        // 400 and boundX 200, boundX becomes 200 + 200 × 0.5 = 300 and the width halves.
        boundX = (int) (boundX + (layer.centerX - boundX) * (1f - layer.scale));
        boundY = (int) (boundY + (layer.centerY - boundY) * (1f - layer.scale));
        boundWidth = (int) (boundWidth * layer.scale);
        boundHeight = (int) (boundHeight * layer.scale);

    }

    /**
     * 根据图层偏移量来更新坐标
     */
    private void updatePosition() {
        // Derives the anchor from the current city's slot and picture key, so the getters below
        // see the current scroll rather than the last draw call.
        int offX = CityMenu.currentCity.getX(layer.drawX);
        int offY = CityMenu.currentCity.getY(layer.drawY);

        offX -= UiUtils.getOffsetX(CityMenu.currentCity.getLevel());
        offY -= UiUtils.getOffsetY(CityMenu.currentCity.getLevel());

        offX += UiUtils.getSlotX(CityMenu.currentCity.getLevel());
        offY += UiUtils.getSlotY(CityMenu.currentCity.getLevel());

        setBounds(offX, offY);
    }

    public final int getAlpha() {
        return alpha;
    }

    /**
     * @param canvas
     * @param x0
     * @param y0
     */
    public final void draw(Canvas canvas, int x0, int y0) {
        if (!visible) {
            return;
        }

        paint.setAlpha(alpha);
        // The bounds use targetX/targetY rather than the animated offset, so contains already
        // answers for the fully expanded position while the badge is still flying out.
        setBounds(x0, y0);

        canvas.drawBitmap(bitmap, x0 - bitmap.getWidth() / 2 + offsetX, y0 - bitmap.getHeight() / 2 - offsetY,
                paint);
        label.draw(canvas, x0, y0 + bitmap.getHeight() / 2 + 2);
        if (expanding) {
            // Each frame moves 40 pixels outward, clamped at radius, and alpha follows distance:
            // radius 100 gives distances 40, 80, 100 and alpha 102, 204, 255. The new alpha only
            // shows on the next draw, because the paint alpha was set before this step.
            distance += 40;
            distance = distance > radius ? radius : distance;
            offsetX = (int) (distance * Math.cos(Math.toRadians(angle)));
            offsetY = (int) (distance * Math.sin(Math.toRadians(angle)));
            alpha = distance * 255 / radius;
        } else {
            // Collapse mirrors expansion, 40 pixels per frame down to 0, at which point the badge
            // hides itself.
            distance -= 40;
            distance = distance <= 0 ? 0 : distance;
            offsetX = (int) (distance * Math.cos(Math.toRadians(angle)));
            offsetY = (int) (distance * Math.sin(Math.toRadians(angle)));
            alpha = distance * 255 / radius;
            if (distance == 0) {
                setVisible(false);
            }
        }
    }

    /**
     * 判定是否包含在指定坐标内
     *
     * @param x
     * @param y
     */
    public final boolean contains(int x, int y) {
        return UiUtils.isInsideRect(x, y, boundX, boundY, boundWidth, boundHeight);
    }

    public final String getBuildingId() {
        return buildingId;
    }

    public final int getX() {
        updatePosition();
        return boundX;
    }

    public final int getY() {
        updatePosition();
        return boundY;
    }

    public final int getWidth() {
        updatePosition();
        return boundWidth;
    }

    public final int getHeight() {
        updatePosition();
        return boundHeight;
    }

    /**
     * 显示
     */
    public final void show() {
        setVisible(true);
        // Restarts the fly-out from distance 0 and resets the label's slide, so the following
        // draws replay both animations.
        alpha = 0;
        distance = 0;
        label.reset();
        expanding = true;
    }

    /**
     * 隐藏
     */
    public final void hide() {
        setVisible(false);
    }
}
