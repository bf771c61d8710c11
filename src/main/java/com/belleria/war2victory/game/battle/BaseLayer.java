/*
 * Base for a scrollable, pinch-zoomable scene that shows a set of city buildings. Subclasses
 * supply the layout, the content size and the item count; initialize then fits the content to the
 * screen, works out the scroll limits and scrolls to the origin. Each frame, draw folds the pinch
 * zoom matrix into the scale, clamps the scroll again and paints the content, the items in three
 * passes and any open building menu. Taps go to the open menu first, then to the first item hit.
 */
package com.belleria.war2victory.game.battle;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;

import com.belleria.framework.Scene;
import com.belleria.war2victory.activity.touch.PinchDetector;
import com.belleria.war2victory.activity.touch.TouchController;
import com.belleria.war2victory.activity.touch.TouchListener;
import com.belleria.war2victory.e.a.report.ReportEntry;
import com.belleria.war2victory.game.newbieguide.GuideOverlay;
import com.belleria.war2victory.util.ScreenConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLayer
  implements Scene, TouchListener {
    /**
     * Built by initItems. Only the first getItemCount entries are drawn, ticked and tapped, while
     * reset and findItemAt walk the whole array.
     */
    public CityBuilding[] items;
    protected CityBuilding selected;
    protected int scrollX;
    protected int scrollY;
    protected int minScrollX;
    protected int maxScrollX;
    protected int minScrollY;
    protected int maxScrollY;
    public int centerX;
    public int centerY;
    protected int drawX;
    protected int drawY;
    protected int offsetX;
    protected int offsetY;
    /**
     * fitToScreen reads these right after initLayout, so they need non-zero values by then.
     */
    public int contentWidth;
    public int contentHeight;
    /**
     * Never below minScale. Pinching caps it at 1.8, and endTouch brings anything above 1.5 back
     * to 1.5 on the next draw.
     */
    public float scale = 1.0f;
    /**
     * baseMatrix holds the fitted scale and zoomMatrix the pinch changes; draw multiplies them
     * into drawMatrix to read the current scale.
     */
    protected Matrix baseMatrix = new Matrix();
    protected Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] drawValues = new float[9];
    private final float[] zoomValues = new float[9];
    /**
     * While false, draw still applies scale and scroll but paints nothing.
     */
    public boolean ready = false;
    protected List overlays = new ArrayList();
    private final TouchController gestureHandler;
    private float minScale;
    private final PaintFlagsDrawFilter drawFilter;
    public int selectionIndex;
    public int selectionCount;
    /**
     * Open building menu. It is drawn last and gets the first chance at each tap.
     */
    public CityMenu pendingAnimation;

    protected BaseLayer() {
        this.overlays = new ArrayList();
        this.selectionIndex = 0;
        this.selectionCount = 0;
        this.gestureHandler = new TouchController(this);
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
    }

    public abstract int getItemCount();

    protected abstract void initLayout();

    protected abstract void drawContent(Canvas p0, Paint p1);

    protected abstract void onLayoutReady();

    protected abstract void onDataChanged();

    @Override
    public void onShow() {
    }

    /**
     * Order matters: initLayout provides the content size, fitToScreen sets scale and offsets from
     * it, updateBounds needs both, and the scroll is then clamped into the new limits.
     */
    protected final void initialize() {
        this.initLayout();
        this.fitToScreen();
        this.updateBounds();
        this.setScrollClamped(0, 0);
    }

    public final void onLayoutChanged(final int w, final int h) {
    }

    @Override
    public final void onHide() {
    }

    /**
     * Frees what the layer loaded; LayerHolder.reloadLayers calls it before building the layer
     * again.
     */
    public void release() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onTick() {
    }

    /**
     * minScale is the larger of the two screen-to-content ratios, so at minScale the content
     * covers the whole screen; the starting scale is never below 1. Example: an 800 by 480 screen
     * and 1600 by 960 content give 0.5 both ways, so minScale is 0.5 and scale is 1.
     */
    private void fitToScreen() {
        final float scaleX = ScreenConfig.screenMax / (float) this.contentWidth;
        final float scaleY = ScreenConfig.screenMin / (float) this.contentHeight;
        this.minScale = ((scaleX > scaleY) ? scaleX : scaleY);
        this.scale = ((this.minScale < 1.0f) ? 1.0f : this.minScale);
        this.centerX = ScreenConfig.screenMax / 2;
        this.centerY = ScreenConfig.screenMin / 2;
        this.baseMatrix.setScale(this.scale, this.scale);
        this.zoomMatrix.set(this.baseMatrix);
        this.drawMatrix.set(this.baseMatrix);
        this.updateOffset();
    }

    /**
     * How far scaling about the center shifts the origin. Example: centerX 400 at scale 1.5 gives
     * 400 × (1 - 1.5) = -200.
     */
    private void updateOffset() {
        this.offsetX = (int) (this.centerX * (1.0f - this.scale));
        this.offsetY = (int) (this.centerY * (1.0f - this.scale));
    }

    // Scroll limits at the current scale: the right and bottom edges stop at the screen's, while
    // the left and top edges may be dragged in as far as the center, so what lies under the main
    // menu column and the queue panel can be brought clear of them.
    private void updateBounds() {
        // Example at scale 1 with a 800 screen and 1600 content: minScrollX is -800 and maxScrollX
        // is 400.
        this.minScrollX = (int) ((int) (ScreenConfig.screenMax / this.scale - this.contentWidth) - this.offsetX / this.scale);
        this.minScrollY = (int) ((int) (ScreenConfig.screenMin / this.scale - this.contentHeight) - this.offsetY / this.scale);
        this.maxScrollX = (int) ((this.centerX - this.offsetX) / this.scale);
        this.maxScrollY = (int) ((this.centerY - this.offsetY) / this.scale);
        // When the content is smaller than the screen, min would pass max; pinning it to max keeps
        // the clamp range valid.
        this.minScrollX = ((this.minScrollX > this.maxScrollX) ? this.maxScrollX : this.minScrollX);
        this.minScrollY = ((this.minScrollY > this.maxScrollY) ? this.maxScrollY : this.minScrollY);
    }

    protected final void initItems(final int count, final int[] xArr, final int[] yArr, final int mode) {
        this.items = new CityBuilding[count];
        for (int i = 0; i < count; ++i) {
            this.items[i] = new CityBuilding(i, this, xArr[i], yArr[i], mode);
        }
    }

    @Override
    public void draw(final Canvas canvas, final Paint paint) {
        // combine the base scale with the current pinch zoom
        this.drawMatrix.set(this.baseMatrix);
        this.drawMatrix.postConcat(this.zoomMatrix);
        this.drawMatrix.getValues(this.drawValues);
        // Index 0 of the matrix values is the x scale.
        final float newScale = this.drawValues[0];
        // A changed scale is held at minScale or above, and the offsets, limits and scroll are
        // redone before anything is painted.
        if (this.scale != newScale) {
            this.scale = ((newScale < this.minScale) ? this.minScale : newScale);
            this.updateOffset();
            this.updateBounds();
            this.setScrollClamped(this.scrollX, this.scrollY);
        }
        canvas.scale(this.scale, this.scale, (float) this.centerX, (float) this.centerY);
        canvas.setDrawFilter(this.drawFilter);
        this.drawX = this.scrollX;
        this.drawY = this.scrollY;
        if (!this.ready) {
            return;
        }
        this.drawContent(canvas, paint);
        // Three separate loops put every badge above every building, and every status above every
        // badge.
        final int count = this.getItemCount();
        for (int i = 0; i < count; ++i) {
            this.items[i].draw(canvas, paint, this.drawX, this.drawY);
        }
        for (int i = 0; i < count; ++i) {
            this.items[i].drawLevelBadge(canvas, paint);
        }
        for (int i = 0; i < count; ++i) {
            this.items[i].drawStatus(canvas);
        }
        if (this.pendingAnimation != null) {
            this.pendingAnimation.drawMenu(canvas, this.drawX, this.drawY);
        }
    }

    @Override
    public final void onScroll(final int dx, final int dy) {
        // Dragging is ignored while the guide overlay is active. The scroll moves opposite to the
        // reported delta.
        if (!GuideOverlay.isActive()) {
            this.setScrollClamped(this.scrollX - dx, this.scrollY - dy);
        }
    }

    private static int clamp(final int val, final int min, final int max) {
        if (val < min) {
            return min;
        }
        if (val > max) {
            return max;
        }
        return val;
    }

    /**
     * updateBounds keeps each minimum at or below its maximum, so the clamped scroll lies within
     * the limits.
     */
    private void setScrollClamped(final int sx, final int sy) {
        this.scrollX = clamp(sx, this.minScrollX, this.maxScrollX);
        this.scrollY = clamp(sy, this.minScrollY, this.maxScrollY);
    }

    /**
     * Opens a CityMenu for the item with the given buildingId and sets up its buttons at once.
     */
    public final void scrollToItem(final CityBuilding item, final int buildingId) {
        this.pendingAnimation = new CityMenu(this, item, buildingId);
        this.pendingAnimation.updateButtons();
    }

    /**
     * Shifts the scroll so the item's drawn position lands at the screen center, within the
     * limits. A null item is ignored. Example: on an 800 wide screen, an item drawn at x 500 moves
     * the scroll by -100.
     */
    public final void centerOn(CityBuilding item) {
        if (item == null) return;
        final int dx = (ScreenConfig.screenMax >> 1) - item.getX(this.drawX);
        final int dy = (ScreenConfig.screenMin >> 1) - item.getY(this.drawY);
        this.scrollX = clamp(dx + this.scrollX, this.minScrollX, this.maxScrollX);
        this.scrollY = clamp(this.scrollY + dy, this.minScrollY, this.maxScrollY);
    }

    /**
     * Returns the first item in array order whose itemId equals index and whose data passes the
     * rule for block. For itemId 0, only block 0 with state 0 matches. For other ids, block 1
     * needs state 0 and level up to 1, block 2 needs state 1 and level up to 2, block 3 needs
     * state 0 or 1, and block 4 needs state 0. The match's array position is written into its
     * data.index, and the result is null when nothing matches.
     */
    public CityBuilding findItemAt(final int index, final int block) {
        CityBuilding found = null;
        for (int count = this.items.length, i = 0; i < count; ++i) {
            boolean matched = false;
            if (this.items[i].data.itemId == index) {
                if (index == 0) {
                    if (block == 0 && this.items[i].data.state == 0) {
                        matched = true;
                    }
                } else if (block == 1) {
                    if (this.items[i].data.state == 0 && this.items[i].data.level <= 1) {
                        matched = true;
                    }
                } else if (block == 2) {
                    if (this.items[i].data.state == 1 && this.items[i].data.level <= 2) {
                        matched = true;
                    }
                } else if (block == 3) {
                    if (this.items[i].data.state == 0 || this.items[i].data.state == 1) {
                        matched = true;
                    }
                } else if (block == 4 && this.items[i].data.state == 0) {
                    matched = true;
                }
            }
            if (matched) {
                found = this.items[i];
                found.data.index = i;
                break;
            }
        }
        return found;
    }

    public final int getScrollX() {
        return this.scrollX;
    }

    public final int getScrollY() {
        return this.scrollY;
    }

    @Override
    public final void update() {
        for (int count = this.getItemCount(), i = 0; i < count; ++i) {
            this.items[i].update();
        }
    }

    /**
     * Each report's index picks the item it updates, so it must be a valid position in items. A
     * null list does nothing.
     */
    protected final void applyItemStates(final ArrayList reports) {
        if (reports != null) {
            for (int size = reports.size(), i = 0; i < size; ++i) {
                final ReportEntry report = (ReportEntry) reports.get(i);
                this.items[report.index].setData(report);
            }
        }
    }

    /**
     * Returns to the fitted scale at the origin and resets every item in the array, not only the
     * counted ones.
     */
    public final void reset() {
        this.scrollX = 0;
        this.scrollY = 0;
        this.drawX = 0;
        this.drawY = 0;
        this.fitToScreen();
        this.updateBounds();
        this.setScrollClamped(0, 0);
        for (int count = this.items.length, i = 0; i < count; ++i) {
            this.items[i].reset();
        }
    }

    public final void cancelPending() {
        if (this.pendingAnimation != null) {
            this.pendingAnimation.resetButtons();
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // Every touch goes to the controller that was built with this layer as its listener.
        return this.gestureHandler.dispatchTouch(event);
    }

    @Override
    public final boolean handleCommand(final PinchDetector gesture) {
        final float gfx = gesture.getFocusX();
        final float gfy = gesture.getFocusY();
        // Example: scale 1.2 with a factor of 1.6 gives 1.92, which is capped to 1.8. The zoom
        // matrix is then scaled by 1.5 about the pinch focus, and the focus becomes the new
        // center. The scale field itself changes on the next draw.
        float newScale = gesture.getScaleFactor() * this.scale;
        newScale = ((newScale < this.minScale) ? this.minScale : newScale);
        if (newScale > 1.8f) {
            newScale = 1.8f;
        }
        this.zoomMatrix.getValues(this.zoomValues);
        if (newScale != this.zoomValues[0]) {
            this.centerX = (int) gfx;
            this.centerY = (int) gfy;
            final float ratio = newScale / this.scale;
            this.zoomMatrix.postScale(ratio, ratio, gfx, gfy);
        }
        return false;
    }

    @Override
    public final void endTouch() {
        // Releases above 1.5 are eased back. Example: scale 1.8 gives a ratio of about 0.83,
        // applied about the last pinch center.
        if (this.scale > 1.5f) {
            final float ratio = 1.5f / this.scale;
            this.zoomMatrix.postScale(ratio, ratio, (float) this.centerX, (float) this.centerY);
        }
    }

    @Override
    public void onTap(int touchX, int touchY) {
        // The menu's buttons are reset whether or not it handled the tap, and a handled tap stops
        // here.
        if (this.pendingAnimation != null) {
            if (this.pendingAnimation.handleClick(touchX, touchY)) {
                this.pendingAnimation.resetButtons();
                return;
            }
            this.pendingAnimation.resetButtons();
        }

        int count = this.getItemCount();
        // Only the first item hit is selected and told its index; later items are not tested.
        for (int i = 0; i < count; ++i) {
            if (this.items[i].hitTest(touchX, touchY)) {
                this.selected = this.items[i];
                this.selected.onTap(i);
                return;
            }
        }
    }

    @Override
    public void onCancel() {
        if (this.pendingAnimation != null) {
            this.pendingAnimation.clearButtonState();
        }
    }

    @Override
    public void onFling(final int velocityX, final int velocityY) {
    }

    @Override
    public void onMove(final int x, final int y) {
    }
}
