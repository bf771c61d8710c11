/*
 * Draws one reel of a slot-style picker frame by frame: three icons from a circular list scroll
 * upward, speeding up, cruising, then slowing until the target icon rests in the centre cell,
 * after which the centre icon blinks or dims, arrows animate and its label shows. The static
 * bitmaps, ids, labels, values and sizes are shared by every reel and must be set before
 * construction, since the constructor derives its rectangles from them. itemCount is per reel and
 * must be set before drawing. Callers set the target, call startSpin, then call drawFrame each
 * frame until isSpinning turns false.
 */
package com.belleria.framework.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;

import com.belleria.framework.graphics.BitmapScaler;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;

import java.util.Random;

/**
 * 单列转轴
 * 
 * 绘制、滚动动画、闪烁动画
 */
public final class SlotReel
{
    // 每帧速度增减量
    private final int stepSize = 2;
    private final Random random = new Random();
    private final int left;
    private final int baseY;
    /**
     * tick counts drawn frames for animation pacing; the three indices are consecutive positions
     * in reelIds that wrap at itemCount.
     */
    private int tick, topIndex, centerIndex, bottomIndex;
    // 是否转动
    private boolean spinning;
    // 滚动偏移坐标
    private int offsetY;
    private final int stopOffset;
    // 转动计数、目标图标索引
    private int spinFrames, targetIndex;
    // 滚动速度
    private int scrollSpeed;
    // 是否高亮
    private boolean highlighted;
    // 发光动画帧 、光标动画帧
    private int blinkIndex, arrowIndex;
    // 缓存NinePatch对象
    public SparseArray patchCache;
    /**
     * scrollRect is the whole reel background, reaching 10 pixels past the view at top and bottom;
     * cellRect frames the centre cell.
     */
    private final Rect scrollRect, cellRect;

    // 背景九宫格图
    public static Bitmap bgNormal, bgHighlight, bgDim;
    // 向上、向下箭头动画帧、闪烁动画帧
    public static Bitmap[] arrowUpFrames, arrowDownFrames, blinkFrames;
    // 转轴图标Id
    public static int[] reelIds;
    // 转轴图标名称
    public static String[] labels;
    // 转轴图标数值
    public static int[] values;
    // 显示箭头所需超过的图标数量
    public static int minItemCount;
    // 图标数量
    public int itemCount;
    
    // 图标大小、行间距、顶部间隔、底部间隔、显示区高度、转轴宽度
    public static int cellSize, rowSpacing, topGap, bottomGap, viewHeight, cellWidth;

    public SlotReel(final int left)
    {
        this.left = left;
        this.patchCache = new SparseArray();
        this.scrollRect = new Rect();
        this.cellRect = new Rect();
        
        scrollRect.left = this.left;
        scrollRect.top = -10;
        scrollRect.right = scrollRect.left + cellWidth;
        scrollRect.bottom = scrollRect.top + viewHeight + 20;

        cellRect.left = this.left;
        // Centres the cell vertically, nudged up 10: viewHeight 300 and cellSize 100 give top 90.
        cellRect.top = (viewHeight - cellSize) / 2 - 10;
        cellRect.right = cellRect.left + cellWidth;
        cellRect.bottom = cellRect.top + cellWidth + bottomGap;

        topIndex = 0;
        centerIndex = 1;
        bottomIndex = 2;

        // Rest offset chosen so the centre icon, drawn at offsetY + topGap + 10 + rowSpacing,
        // lands at cellRect.top + 10.
        baseY = cellRect.top - topGap - rowSpacing;
        offsetY = baseY;
        stopOffset = viewHeight - scrollSpeed;
    }

    private void drawNinePatch(final Canvas canvas, final Bitmap bitmap, final Rect rect)
    {
        NinePatch ninePatch;

        // Keyed by the bitmap's hashCode, so each background's NinePatch is built once per reel
        // and reused.
        final int key = bitmap.hashCode();

        if (patchCache.indexOfKey(key) < 0)
        {
            ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
            patchCache.put(key, ninePatch);
        }
        else
        {
            ninePatch = (NinePatch) patchCache.get(key);
        }

        ninePatch.draw(canvas, rect);
    }
    
    /**
     * 设置目标图标索引
     */
    public final void setTargetIndex(final int index)
    {
        this.targetIndex = index;
    }

    /**
     * 绘制转轴帧
     * 加速、匀速、减速、停止显示
     */
    public final void drawFrame(final Canvas canvas, final Paint paint)
    {
        // spinFrames counts rows scrolled, not frames: it rises only when a row has passed and the
        // indices step forward.
        if (spinning)
        {
            // 若已滚过一行
            if (offsetY - scrollSpeed <= -rowSpacing)
            {
                // 图标偏移初始化为0
                offsetY = 0;

                // 指向顶部的索引++ 循环
                if (++topIndex >= itemCount)
                {
                    topIndex = 0;
                }
                // 指向中部的索引++ 循环
                if (++centerIndex >= itemCount)
                {
                    centerIndex = 0;
                }
                // 指向底部的索引++ 循环
                if (++bottomIndex >= itemCount)
                {
                    bottomIndex = 0;
                }
                // 转动计数递增
                spinFrames++;
            }
            // 若转动计数不大于8
            if (spinFrames <= 8)
            {
                // 加速
                scrollSpeed += stepSize;
            }
            // 若转动计数不小于22
            else if (spinFrames >= 22)
            {
                // Speed holds from row 9 to row 21. From row 22 on, chkCount is the forward
                // distance from centre to target around the ring; with 12 items, centre 10 and
                // target 2 it is 12 - 10 + 2 = 4.
                final int chkCount;
                if (centerIndex <= targetIndex)
                {
                    chkCount = targetIndex - centerIndex;
                }
                else
                {
                    chkCount = itemCount - centerIndex + targetIndex;
                }
                // 若距目标图标不足四分之三圈
                // 减速
                if (chkCount >= 0 && chkCount < itemCount / 4 * 3)
                {
                    // The window is itemCount / 4 * 3 in integer math, which is 9 for 12 items;
                    // with fewer than 4 items it is 0 and speed never drops.
                    scrollSpeed -= stepSize;
                    // 保证转速底限是4
                    if (scrollSpeed < 4)
                    {
                        scrollSpeed = 4;
                    }
                }
            }
            // 滚动距离、递减
            offsetY -= scrollSpeed;
            // 若转动计数不小于30、已到达目标图标且回到基准位置
            if (spinFrames >= 30 && centerIndex == targetIndex && offsetY <= baseY)
            {
                // 恢复位置、转动计数、停止转动
                offsetY = baseY;
                // Stopping needs at least 30 rows, the target in the centre and the offset
                // scrolled to or past its rest position, which it snaps back to.
                spinFrames = 0;
                spinning = false;
            }
        }
        // 动画帧递增
        if (++tick > 100000)
        {
            tick = 0;
        }

        // Icons are inset 10 pixels from the reel's left edge and from the top gap.
        final int gap = 10;
        final int y = offsetY + topGap + gap;
        final int x = left + gap;

        // 是否高亮
        if (highlighted)
        {
            drawNinePatch(canvas, bgHighlight, scrollRect);
        }
        else
        {
            drawNinePatch(canvas, bgNormal, scrollRect);
        }

        if (!spinning)
        {
            // 若图标数值不大于500 加闪烁动画
            if (values[centerIndex] <= 500)
            {
                // Frames advance every second tick, so each blink frame shows for two draws.
                canvas.drawBitmap(blinkFrames[blinkIndex], null, cellRect, null);
                
                if (tick % 2 == 0)
                {
                    if (++blinkIndex >= blinkFrames.length)
                    {
                        blinkIndex = 0;
                    }
                }
            }
            else
            {
                // Centre values above 500 get the dim overlay instead of blinking.
                drawNinePatch(canvas, bgDim, cellRect);
            }
            
            // Arrows show only when the reel holds more than minItemCount icons and the target is
            // not the last index.
            if (itemCount > minItemCount && targetIndex != itemCount - 1)
            {
                // 绘制上/下箭头
                canvas.drawBitmap(arrowUpFrames[arrowIndex], left, cellRect.top - topGap, null);
                canvas.drawBitmap(arrowDownFrames[arrowIndex], left, cellRect.bottom, null);
                
                // Advances every fifth tick; arrowDownFrames shares arrowIndex, so it needs at
                // least as many frames as arrowUpFrames.
                if (tick % 5 == 0)
                {
                    if (++arrowIndex >= arrowUpFrames.length)
                    {
                        arrowIndex = 0;
                    }
                }
            }
        }

        // 绘制上方图标
        final Bitmap b1 = SlotReel.loadCellBitmap(reelIds[topIndex]);
        // loadCellBitmap runs for each of the three icons on every frame; a null result just
        // leaves that row blank.
        if (b1 != null)
        {
            canvas.drawBitmap(b1, x, y, null);
        }
        // 绘制中间图标
        final Bitmap b2 = SlotReel.loadCellBitmap(reelIds[centerIndex]);
        if (b2 != null)
        {
            canvas.drawBitmap(b2, x, y + rowSpacing, null);
        }
        // 绘制下方图标
        final Bitmap b3 = SlotReel.loadCellBitmap(reelIds[bottomIndex]);
        if (b3 != null)
        {
            canvas.drawBitmap(b3, x, y + rowSpacing * 2, null);
        }

        // 绘制名称
        if (!spinning)
        {
            // 名称超过 3 个字符时截断
            String s = SlotReel.labels[centerIndex];
            // A five-character label becomes its first three characters plus "...".
            if (s.length() > 3)
            {
                s = s.substring(0, 3) + "...";
            }

            final int len = s.length();
            // 获取字符串所占像素值
            final int width = (int) paint.measureText(s, 0, len);
            // 居中显示
            final int strX = (cellWidth - width) / 2 + left;

            // The caller's paint is left set to white fill afterwards.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            // Text is centred in the reel width, and its baseline sits textSize above the cell
            // bottom, plus 3.
            canvas.drawText(s, 0, len, strX, (cellRect.bottom - paint.getTextSize()) + 3, paint);
        }
    }

    public final boolean isSpinning()
    {
        return spinning;
    }

    /**
     * 开始转动轮盘
     */
    public final void startSpin()
    {
        this.spinning = true;
        // Speed starts at the deceleration floor of 4; spinFrames and offsetY hold their initial
        // values or were reset when the previous spin stopped.
        this.scrollSpeed = 4;
        this.blinkIndex = 0;
        this.arrowIndex = 0;
    }

    /**
     * 设置高亮
     */
    public final void setHighlighted()
    {
        // Nothing in this class clears the highlight once set.
        this.highlighted = true;
    }
    
    /**
     * 加载资源图标
     */
    private static Bitmap loadCellBitmap(int id)
    {
        Bitmap bitmap = null;
        // An id of -1 shows the empty-cell drawable instead of a loaded image; either one is
        // scaled to a cellSize square.
        if (id != -1)
        {
            Bitmap bitmap1 = ImageLoader.loadImageById(id, ImageCategory.cimelia, (BitmapCallback) null);
            if (bitmap1 != null)
            {
                bitmap = BitmapScaler.scale(bitmap1, SlotReel.cellSize, SlotReel.cellSize);
            }
        }
        else
        {
            Bitmap bitmap1 = ImageLoader.loadResource(DrawableIds.emptyCell);
            if (bitmap1 != null)
            {
                bitmap = BitmapScaler.scale(bitmap1, SlotReel.cellSize, SlotReel.cellSize);
            }
        }
        return bitmap;
    }
}
