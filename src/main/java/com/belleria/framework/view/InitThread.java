/*
 * Fills SlotReel's static fields from an AnimatedListView on a background thread: cell sizes and
 * gaps, per-item id, label and value tables, scaled arrow frames, and unscaled cell backgrounds
 * and blink frames. It also scales the owner's background bitmap and sets owner.initialized last,
 * after everything else is stored. Being static, these values are shared by every SlotReel.
 */
package com.belleria.framework.view;

import android.graphics.Bitmap;

import com.belleria.framework.graphics.BitmapScaler;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.e.a.report.ItemInfo;

final class InitThread extends Thread {
    final AnimatedListView owner;

    InitThread(final AnimatedListView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 规整数据
        SlotReel.cellWidth = this.owner.itemWidth;
        // Copies the sizes setData computed, so setData's clamping to a seventh of the width
        // applies here too.
        SlotReel.viewHeight = this.owner.height;
        SlotReel.cellSize = this.owner.itemMargin;

        // 计算间隙
        SlotReel.topGap = SlotReel.cellWidth / 3;
        SlotReel.bottomGap = 16;
        // Example: itemWidth 60 gives topGap 20 and rowSpacing 20 + 60 + 16 + 20 = 116.
        SlotReel.rowSpacing = SlotReel.topGap + SlotReel.cellWidth + SlotReel.bottomGap + SlotReel.topGap;

        // 计算多少个项目
        SlotReel.minItemCount = this.owner.items.size();

        // 信息
        SlotReel.reelIds = new int[this.owner.itemCount + 1];
        // Each table has one slot per item plus a trailing placeholder at index itemCount.
        SlotReel.labels = new String[this.owner.itemCount + 1];
        SlotReel.values = new int[this.owner.itemCount + 1];
        ItemInfo item;
        for (int i = 0, c = this.owner.itemCount; i < c; ++i) {
            item = (ItemInfo) this.owner.items.get(i);
            SlotReel.reelIds[i] = item.id;
            SlotReel.labels[i] = item.name;
            SlotReel.values[i] = item.value;
        }
        // trailing placeholder entry
        SlotReel.reelIds[this.owner.itemCount] = -1;
        SlotReel.labels[this.owner.itemCount] = " ";
        SlotReel.values[this.owner.itemCount] = 10000;

        // UP arrow
        Bitmap src, scaled;
        SlotReel.arrowUpFrames = new Bitmap[2];

        src = ImageLoader.loadResource(DrawableIds.reel_arrow_up_0);
        // Arrow frames are scaled to the cell width by topGap, for example 60 by 20.
        scaled = BitmapScaler.scale(src, this.owner.itemWidth, SlotReel.topGap);
        SlotReel.arrowUpFrames[0] = scaled;

        src = ImageLoader.loadResource(DrawableIds.reel_arrow_up_1);
        scaled = BitmapScaler.scale(src, this.owner.itemWidth, SlotReel.topGap);
        SlotReel.arrowUpFrames[1] = scaled;

        // DOWN arrow
        SlotReel.arrowDownFrames = new Bitmap[2];

        src = ImageLoader.loadResource(DrawableIds.reel_arrow_down_0);
        scaled = BitmapScaler.scale(src, this.owner.itemWidth, SlotReel.topGap);
        SlotReel.arrowDownFrames[0] = scaled;

        src = ImageLoader.loadResource(DrawableIds.reel_arrow_down_1);
        scaled = BitmapScaler.scale(src, this.owner.itemWidth, SlotReel.topGap);
        SlotReel.arrowDownFrames[1] = scaled;

        // 单元格背景
        SlotReel.bgNormal = ImageLoader.loadResource(DrawableIds.reel_bg_normal);
        SlotReel.bgHighlight = ImageLoader.loadResource(DrawableIds.reel_bg_highlight);
        SlotReel.bgDim = ImageLoader.loadResource(DrawableIds.reel_bg_dim);

        // Like the cell backgrounds above, the blink frames are stored at their loaded size, not
        // scaled.
        SlotReel.blinkFrames = new Bitmap[4];

        SlotReel.blinkFrames[0] = ImageLoader
                .loadResource(DrawableIds.reel_blink_0);
        SlotReel.blinkFrames[1] = ImageLoader
                .loadResource(DrawableIds.reel_blink_1);
        SlotReel.blinkFrames[2] = ImageLoader
                .loadResource(DrawableIds.reel_blink_2);
        SlotReel.blinkFrames[3] = ImageLoader
                .loadResource(DrawableIds.reel_blink_3);

        // background
        src = ImageLoader.loadResource(DrawableIds.reel_view_background);
        // If the resource does not load, background keeps its previous value.
        if (src != null) {
            this.owner.background = BitmapScaler.scale(src, this.owner.width, this.owner.height);
        }

        // Set last, after every table and bitmap above is assigned.
        this.owner.initialized = true;
    }
}
