/*
 * Holds one army marker on the battle panel: an inflated left or right view whose icon and state
 * images come from the image loader, plus a scaled icon, a count bar and a count label drawn
 * straight onto the panel's canvas. Entries from the network layer reach it through update, which
 * sets the score, the count text and the state image, and raises the panel's highest round for its
 * side. The draw pass turns the score into a horizontal position against the panel's maxScore, and
 * the slot index into a row. Nothing is drawn unless setVisible has marked the item shown.
 */
package com.belleria.war2victory.game.battle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import com.belleria.framework.graphics.BitmapScaler;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.city.CityEntry;

final class ArmyItem
{
    /**
     * Shared battle panel. Draw reads its bounds, paint, maxScore, sideWidth and unit sums, and
     * update raises its lastRound or lastScore.
     */
    final BattlePanel panel;
    View root;
    private ImageView iconView;
    private ImageView typeView;
    /**
     * Icon scaled to the panel height. It is built by the first shown draw while null; clear drops
     * it so the next draw rebuilds it.
     */
    public Bitmap iconBitmap;
    /**
     * Count bar background scaled to the icon's width. It is built once, after the icon, because
     * its scale comes from the icon width.
     */
    public Bitmap barBitmap;
    /**
     * Set only by setVisible; draw paints nothing while this is false.
     */
    public boolean shown;
    public boolean clickable;
    public int count;
    public int state;
    public int total;
    public int round;
    public int armyId;
    public String countText;
    /**
     * 0 selects the left layout, image keys and placement; any other value selects the right.
     */
    public int side;
    public int score;
    /**
     * Row of the marker; draw multiplies it by the icon height to get the vertical offset.
     */
    public int slotIndex;
    /**
     * Image modifier set by setArmy and reused by draw to build the icon key.
     */
    public int imageIndex;
    /**
     * Recomputed on every draw, so it holds the position last drawn.
     */
    public int posX;
    public int posY;
    
    public ArmyItem(final BattlePanel panel, final int side) {
        this.panel = panel;
        this.posX = 0;
        this.posY = 0;
        this.side = side;
        if (side == 0) {
            this.root = View.inflate(GameActivity.instance, LayoutIds2.army_item_left, null);
            this.iconView = (ImageView)this.root.findViewById(ViewIds.army_icon_left);
            this.typeView = (ImageView)this.root.findViewById(ViewIds.army_type_left);
        }
        else {
            this.root = View.inflate(GameActivity.instance, LayoutIds2.army_item_right, null);
            this.iconView = (ImageView)this.root.findViewById(ViewIds.army_icon_right);
            this.typeView = (ImageView)this.root.findViewById(ViewIds.army_type_right);
        }
        // The listener reads clickable, side, round and slotIndex from this item at click time, so
        // these must be set before the user taps.
        this.iconView.setOnClickListener(new ArmyItemClickListener(this, panel));
    }
    
    /**
     * The key comes from armyId and the modifier, with a different MapUtil path builder for each
     * side.
     */
    private String getImageKey(final int modifier) {
        String key = null;
        if (this.side == 0) {
            key = MapUtil.buildAltPath(this.armyId, modifier);
        }
        else {
            key = MapUtil.buildDefensePath(this.armyId, modifier);
        }
        return key;
    }
    
    /**
     * Empties both image views and drops the cached icon, so the next shown draw rebuilds it from
     * the current armyId and imageIndex. The bar bitmap is kept.
     */
    public final void clear() {
        this.iconView.setImageDrawable(null);
        this.typeView.setImageDrawable(null);
        this.iconBitmap = null;
        this.setVisible(false);
    }
    
    /**
     * The view icon changes at once, but the canvas icon follows the new index only after
     * iconBitmap has been cleared.
     */
    public final void setArmy(final int imageIndex) {
        this.imageIndex = imageIndex;
        final Bitmap image = ImageLoader.loadImage(this.getImageKey(imageIndex), ImageCategory.battlefield);
        this.iconView.setImageBitmap(image);
    }
    
    public final void draw(final Canvas canvas) {
        if (this.shown) {
            // Example: a bounds height of 400 and a 40 pixel source give a scale of 400 / 20 / 40
            // = 0.5, so the icon is 20 pixels tall and twenty rows fill the panel. The source is
            // recycled after scaling, so only the scaled copy is kept.
            if (this.iconBitmap == null) {
                final String key = this.getImageKey(this.imageIndex);
                final float height = (float)this.panel.bounds.height();
                final Bitmap original = ImageLoader.loadImage(key, ImageCategory.battlefield);
                final float scale = height / 20.0f / original.getHeight();
                this.iconBitmap = BitmapScaler.scale(original, scale, scale);
                ImageLoader.recycleImage(key);
            }
            // This step must follow the icon step, since the bar is scaled to the icon's width.
            // The bar is then drawn flush with the icon's bottom edge.
            if (this.barBitmap == null) {
                final float width = (float)this.iconBitmap.getWidth();
                final Bitmap bg = ImageLoader.loadImage("battlearmycnt_bg", ImageCategory.battlefield);
                final float scale2 = width / bg.getWidth();
                this.barBitmap = BitmapScaler.scale(bg, scale2, scale2);
                ImageLoader.recycleImage("battlearmycnt_bg");
            }
            if (this.side == 0) {
                // A higher score moves the left marker further right. Example: left 0, width 400,
                // maxScore 100 and score 25 give 400 × 0.75 = 300.
                this.posX = (int)(this.panel.bounds.width() * ((this.panel.maxScore - this.score) / (float)this.panel.maxScore)) + this.panel.bounds.left;
                // When the right side has units, the left marker stops a side width short of the
                // right edge; otherwise it may reach one pixel short of the edge.
                final int maxRight = (this.panel.rightUnitSum > 0) ? (this.panel.bounds.right - this.panel.sideWidth) : (this.panel.bounds.right - 1);
                if (this.posX >= maxRight) {
                    this.posX = maxRight;
                }
                // Shifting back by a side width makes the computed point the marker's right edge.
                // drawX then keeps the icon from starting left of the panel, while posX keeps the
                // unclamped value.
                this.posX -= this.panel.sideWidth;
                this.posY = this.panel.bounds.top + this.iconBitmap.getHeight() * this.slotIndex;
                final int drawX = (this.posX > this.panel.bounds.left) ? this.posX : this.panel.bounds.left;
                if (this.iconBitmap != null) {
                    canvas.drawBitmap(this.iconBitmap, (float)drawX, (float)this.posY, this.panel.paint);
                }
                if (this.barBitmap != null) {
                    canvas.drawBitmap(this.barBitmap, (float)drawX, (float)(this.posY + this.iconBitmap.getHeight() - this.barBitmap.getHeight()), this.panel.paint);
                }
                // The count text is drawn with its baseline at the icon's bottom, over the bar.
                if (this.countText != null) {
                    this.panel.paint.setColor(-1);
                    canvas.drawText(this.countText, (float)drawX, (float)(this.posY + this.iconBitmap.getHeight()), this.panel.paint);
                }
                // A special zone gets a small filled dot, sideWidth - 3 pixels right of the icon's
                // left edge and 3 pixels down.
                if (MapUtil.isSpecialZone(this.armyId)) {
                    this.panel.paint.setStyle(Paint.Style.FILL);
                    this.panel.paint.setColor(-65536);
                    canvas.drawCircle((float)(drawX + this.panel.sideWidth - 3), (float)(this.posY + 3), 2.0f, this.panel.paint);
                }
            }
            else {
                final byte zoneType = MapUtil.getTerrainType(this.armyId);
                if (zoneType == 2 || zoneType == 3) {
                    // these types are stacked in a column outside the right edge of the field
                    this.posX = this.panel.bounds.right + this.panel.flagBitmap.getWidth();
                    // The row is slotIndex - 20, with a one pixel gap between rows. Example:
                    // slotIndex 21 with 20 pixel icons puts the marker at top + 21.
                    this.posY = this.panel.bounds.top + (this.iconBitmap.getHeight() + 1) * (this.slotIndex - 21 + 1);
                }
                else {
                    // A higher score moves the right marker further left. Example: right 400,
                    // width 400, maxScore 100 and score 25 give 100, so posX becomes 400 - 100 + 1
                    // = 301.
                    this.posX = (int)(this.panel.bounds.width() * (this.score / (float)this.panel.maxScore));
                    this.posX = this.panel.bounds.right - this.posX + 1;
                    // posX is held within a side width of the right edge. Then, when the left side
                    // has units, it is kept past a side width of the left edge, or at 1 or more
                    // otherwise. The final check applies the left limit in every case.
                    if (this.posX >= this.panel.bounds.right - this.panel.sideWidth) {
                        this.posX = this.panel.bounds.right - this.panel.sideWidth + 1;
                    }
                    if (this.panel.leftUnitSum > 0) {
                        final int minLeft = this.panel.bounds.left + this.panel.sideWidth + 1;
                        if (this.posX <= minLeft) {
                            this.posX = minLeft;
                        }
                    }
                    else if (this.posX <= 1) {
                        this.posX = 1;
                    }
                    if (this.posX <= this.panel.bounds.left + this.panel.sideWidth) {
                        this.posX = this.panel.bounds.left + this.panel.sideWidth + 1;
                    }
                    this.posY = this.panel.bounds.top + this.iconBitmap.getHeight() * this.slotIndex;
                }
                canvas.drawBitmap(this.iconBitmap, (float)this.posX, (float)this.posY, this.panel.paint);
                if (this.barBitmap != null) {
                    canvas.drawBitmap(this.barBitmap, (float)this.posX, (float)(this.posY + this.iconBitmap.getHeight() - this.barBitmap.getHeight()), this.panel.paint);
                }
                if (this.countText != null) {
                    this.panel.paint.setColor(-1);
                    canvas.drawText(this.countText, (float)this.posX, (float)(this.posY + this.iconBitmap.getHeight()), this.panel.paint);
                }
                if (MapUtil.isSpecialZone(this.armyId)) {
                    this.panel.paint.setStyle(Paint.Style.FILL);
                    this.panel.paint.setColor(-65536);
                    canvas.drawCircle((float)(this.posX + this.panel.sideWidth - 3), (float)(this.posY + 3), 2.0f, this.panel.paint);
                }
            }
        }
    }
    
    public final void update(final CityEntry info) {
        this.score = info.posX;
        this.total = info.posY;
        this.count = info.count;
        this.count = info.count;
        // A non-positive count hides the marker and leaves the previous countText in place;
        // nothing in this method makes the marker visible again.
        if (this.count <= 0) {
            this.setVisible(false);
        }
        else if (this.count > 1000000) {
            this.countText = "????";
        }
        else if (this.count > 100000) {
            // Example: 250000 gives 250K, dropping the remainder.
            this.countText = this.count / 1000 + "K";
        }
        else if (this.count > 1000) {
            // Example: 12345 gives 12.345, which is cut to 12.3, so the label is 12.3K; 1500 gives
            // 1.5K.
            String cs = String.valueOf(this.count / 1000.0f);
            if (cs.length() > 4) {
                cs = cs.substring(0, 4);
            }
            this.countText = cs + "K";
        }
        else {
            this.countText = String.valueOf(this.count);
        }
        this.setState(info.level);
        this.round = info.hp;
        // The panel keeps the highest round seen: left markers raise lastRound, right markers
        // raise lastScore.
        if (this.side == 0) {
            if (this.round > this.panel.lastRound) {
                this.panel.lastRound = this.round;
            }
        }
        else if (this.round > this.panel.lastScore) {
            this.panel.lastScore = this.round;
        }
    }
    
    public final void setVisible(final boolean visible) {
        if (visible) {
            this.typeView.setVisibility(0);
            this.iconView.setVisibility(0);
            this.root.setVisibility(0);
        }
        else {
            this.typeView.setVisibility(8);
            this.iconView.setVisibility(8);
            this.root.setVisibility(8);
        }
        this.shown = visible;
    }
    
    public final void setState(final int state) {
        // The state only changes while the current state is 0, 1 or 2. Once it holds any other
        // value, later calls leave the state and its image as they are. A new state outside 0 to 2
        // is stored without changing the image.
        if (this.state == 0 || this.state == 1 || this.state == 2) {
            this.state = state;
            if (this.state == 0) {
                if (this.side == 0) {
                    this.typeView.setImageBitmap(ImageLoader.loadResource(DrawableIds.army_state_0_left));
                }
                else {
                    this.typeView.setImageBitmap(ImageLoader.loadResource(DrawableIds.army_state_0_right));
                }
            }
            else if (this.state == 1) {
                // State 1 uses one image for both sides, while states 0 and 2 each have a left and
                // a right image.
                this.typeView.setImageBitmap(ImageLoader.loadResource(DrawableIds.army_state_1));
            }
            else if (this.state == 2) {
                if (this.side == 0) {
                    this.typeView.setImageBitmap(ImageLoader.loadResource(DrawableIds.army_state_2_left));
                }
                else {
                    this.typeView.setImageBitmap(ImageLoader.loadResource(DrawableIds.army_state_2_right));
                }
            }
        }
    }
}
