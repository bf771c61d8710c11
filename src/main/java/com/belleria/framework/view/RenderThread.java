/*
 * Runs the frame loop for a RenderView: each frame updates the current scene, ticks every scene in
 * the view's list, draws the current scene onto the locked surface canvas, then sleeps out the
 * rest of RenderView.frameDelay.
 */
package com.belleria.framework.view;

import android.graphics.Canvas;
import android.os.SystemClock;

import com.belleria.framework.Scene;
import com.belleria.war2victory.util.ScreenConfig;

final class RenderThread extends Thread {

    /**
     * The loop runs while this flag is false; requestStop sets it to true.
     */
    private volatile boolean running = false;
    final RenderView view;

    RenderThread(final RenderView view) {
        super("SurfaceThread");
        this.view = view;
    }

    /**
     * Blocks until run returns, so it must not be called from this thread itself, where join would
     * wait forever.
     */
    public final void requestStop() {
        this.running = true;

        try {
            this.join();
        } catch (final InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void run() {
        long last;

        while (!this.running) {
            // save frame start
            last = SystemClock.uptimeMillis();

            if (this.view.scene != null) {
                // update the current scene
                this.view.scene.update();

                // advance every registered scene
                Scene scene;
                for (int i = 0, s = this.view.scenes.size(); i < s; ++i) {
                    scene = (Scene) this.view.scenes.get(i);
                    scene.onTick();
                }

                // lock the canvas
                final Canvas canvas = this.view.holder.lockCanvas();
                // lockCanvas returns null when the surface is not available; the draw is then
                // skipped for this frame.
                if (canvas != null) {
                    canvas.clipRect(0, 0, ScreenConfig.screenMax, ScreenConfig.screenMin);
                    canvas.drawColor(0xFF000000);
                    this.view.scene.draw(canvas, this.view.paint);
                    this.view.holder.unlockCanvasAndPost(canvas);
                }
            }

            // wait until next frame if too fast
            final long future = RenderView.frameDelay - (SystemClock.uptimeMillis() - last);
            // Example: with a 50 ms delay and a 30 ms frame, future is 20 and the thread sleeps 20
            // ms; a frame over 50 ms starts the next at once.
            if (future > 0) {
                try {
                    Thread.sleep(future);
                } catch (final InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
