/*
 * Draws a row of SlotReel objects and animates them onto named items. setData sizes the cells and
 * starts InitThread, which fills SlotReel's static tables; layoutSprites builds gold + food reels
 * and sets their targets from the packet's queue; resetAnimation and startThread begin the spin.
 * The loop thread starts reels one by one, clears animating once none spins, and every 50 ms posts
 * an invalidate to the main thread so onDraw draws each reel.
 */
package com.belleria.framework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.protocol.message.ArmyStartPacket;
import com.belleria.war2victory.protocol.message.SubItem;
import com.belleria.war2victory.e.a.report.ItemInfo;

import java.util.ArrayList;

public final class AnimatedListView extends View implements BitmapCallback, Runnable {

    int itemCount;
    int width;
    int height;
    int itemMargin;
    int itemWidth;
    ArrayList items;
    private int spacing;
    Bitmap background;
    private boolean built;
    private boolean running;
    /**
     * Volatile because stopThread clears it from another thread; the loop exits once it no longer
     * matches the running thread.
     */
    private volatile Thread thread;
    /**
     * Set by InitThread after SlotReel's tables are filled; setData starts InitThread only while
     * this is false.
     */
    public boolean initialized;
    private boolean animating;
    private boolean animDone;
    private int animIndex;
    private int tick;
    private final Paint paint;
    /**
     * Holds SlotReel objects, left-count reels first, then right-count reels; packet queue entry i
     * targets entry i here.
     */
    private final ArrayList sprites;
    private Handler handler;
    private Thread invalidator;

    public AnimatedListView(final Context context) {
        super(context);

        // Never started as a thread: the handler calls its run method, which runs InvalidateTask
        // on the main looper.
        this.invalidator = new Thread(new InvalidateTask(this));
        this.sprites = new ArrayList();
        this.handler = new Handler(this.getContext().getMainLooper());
        this.paint = new Paint();
        this.paint.setTextSize(11F);
    }

    /**
     * Example: width 420 and height 200 give itemMargin 50 and itemWidth 70, which exceeds 420 / 7
     * = 60, so itemWidth becomes 60 and itemMargin 40. Must come before layoutSprites, which uses
     * width and itemWidth and reads SlotReel.minItemCount set by InitThread.
     */
    public final void setData(final int width, final int height, final ArrayList items) {
        this.width = width;
        this.height = height;
        this.items = items;
        this.itemCount = items.size();
        this.itemMargin = height / 4;

        // 单元格的尺寸
        this.itemWidth = this.itemMargin + 20;

        // 规划单元格的尺寸
        final int titleWidth = width / 7;
        if (this.itemWidth > titleWidth) {
            this.itemWidth = titleWidth;
            this.itemMargin = this.itemWidth - 20;
        }

        if (!this.initialized) {
            new InitThread(this).start();
        }
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap) {
    }

    /**
     * Reels are built once, on the first call. Later calls reuse them even if the left count (gold)
     * or the right count (food) change.
     */
    public final void layoutSprites(final ArmyStartPacket packet) {
        final int size = packet.gold + packet.food;
        if (!this.built) {
            // 计算每个单元格的间距
            this.spacing = (this.width - this.itemWidth * size) / (size + 1);

            // create reels
            SlotReel reel;
            int x;

            // 创建左边团队的个数
            int i, is;
            for (i = 0, is = packet.gold; i < is; ++i) {
                // scroll
                x = this.spacing * (i + 1) + i * this.itemWidth;
                reel = new SlotReel(x);
                reel.itemCount = SlotReel.minItemCount;
                this.sprites.add(reel);
            }

            // 创建右边团队的个数
            for (i = 0, is = packet.food; i < is; ++i) {
                x = this.spacing * (i + packet.gold + 1) + (i + packet.gold) * this.itemWidth;
                reel = new SlotReel(x);
                reel.setHighlighted();
                // One more item than the left reels, so their reset target below is index
                // items.size(), the placeholder slot InitThread adds.
                reel.itemCount = SlotReel.minItemCount + 1;
                this.sprites.add(reel);
            }

            // done with build
            this.built = true;
        }

        // clear
        SlotReel reel;
        for (int i = 0, s = this.sprites.size(); i < s; ++i) {
            reel = (SlotReel) this.sprites.get(i);
            // Resets each target to its last item: items.size() - 1 for left reels, the
            // placeholder index for right reels.
            reel.setTargetIndex(reel.itemCount - 1);
        }

        // point each reel at its matching item
        SubItem info;
        // Queue entry i drives reel i, so the queue must not outnumber reels. Names are matched to
        // items, and the first match wins; an unmatched name keeps the reset target.
        for (int i = 0, s = packet.queue.size(); i < s; ++i) {
            info = (SubItem) packet.queue.get(i);
            reel = (SlotReel) this.sprites.get(i);
            ItemInfo item;
            for (int j = 0, q = this.items.size(); j < q; ++j) {
                item = (ItemInfo) this.items.get(j);
                if (item.name.equals(info.name)) {
                    reel.setTargetIndex(j);
                    break;
                }
            }
        }
    }

    public final boolean isAnimating() {
        return this.animating;
    }

    public final void resetAnimation() {
        this.animating = true;
        this.animDone = false;
        this.tick = 0;
        this.animIndex = 0;
    }

    /**
     * Makes a new thread only when stopThread has cleared the old one, and starts it only when the
     * loop is not marked running.
     */
    public final void startThread() {
        if (this.thread == null) {
            this.thread = new Thread(this);
        }

        if (!this.running) {
            this.running = true;
            this.thread.start();
        }
    }

    /**
     * Returns at once; the old loop ends at its next condition check, which may come after its
     * current sleep.
     */
    public final void stopThread() {
        this.running = false;
        this.thread = null;
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        canvas.clipRect(0, 0, this.width, this.height);
        for (int i = 0, s = this.sprites.size(); i < s; ++i) {
            ((SlotReel) this.sprites.get(i)).drawFrame(canvas, this.paint);
        }
    }

    @Override
    public final void run() {
        while (this.running && this.thread == Thread.currentThread()) {
            // update view
            final long start = SystemClock.uptimeMillis();
            if (this.animating) {
                final int size = this.sprites.size();

                // if not done, start the reels one by one
                if (!this.animDone) {
                    // Example with 3 reels: ticks 0, 2 and 4 start reels 0, 1 and 2, and tick 6
                    // sets animDone, so starts are about 100 ms apart.
                    if (this.tick % 2 == 0) { // every other tick
                        if (this.animIndex < size) {
                            ((SlotReel) this.sprites.get(this.animIndex)).startSpin();
                            this.animIndex++;
                        } else { // done after last sprite is processed
                            this.animDone = true;
                        }
                    }

                    // inc clock
                    this.tick++;
                }

                // check if sprites are done
                boolean done = true;
                // animating is cleared on the first pass where no reel reports spinning.
                for (int i = 0; i < size; ++i) {
                    if (((SlotReel) this.sprites.get(i)).isSpinning()) {
                        done = false;
                        break;
                    }
                }

                // stop the animation
                if (this.animating && done) {
                    // reset flag
                    this.animating = !done;
                }
            }

            // invalidate view
            this.handler.post(this.invalidator);
            // The invalidate is posted on each pass even when idle; the sleep then pads the pass
            // to 50 ms, so 8 ms of work gives a 42 ms sleep.
            final long soFar = SystemClock.uptimeMillis() - start;

            // Sleep
            final long delay = 50L - soFar;
            if (delay > 0L) {
                try {
                    Thread.sleep(delay);
                } catch (final InterruptedException ex) {
                }
            }
        }
    }
}
