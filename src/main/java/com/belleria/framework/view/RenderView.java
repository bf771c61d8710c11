/*
 * Surface view that owns the current Scene, the list of scenes set so far and a shared Paint, and
 * leaves drawing to a RenderThread working through its SurfaceHolder. startRendering and
 * stopRendering create or join that thread and resume or pause the current scene; setScene
 * switches scenes; touches go to the current scene.
 */
package com.belleria.framework.view;

import android.content.Context;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.belleria.framework.Scene;

import java.util.Vector;

public final class RenderView extends GLSurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

    final SurfaceHolder holder;

    protected final Vector scenes;
    /**
     * Static, so it is shared by every RenderView; RenderThread reads it each frame and setScene
     * resets it to 50 ms.
     */
    public static int frameDelay = 50;
    Scene scene;
    Paint paint;

    private RenderThread renderThread;

    public RenderView(final Context context) {
        super(context);

        this.holder = this.getHolder();
        this.holder.addCallback(this);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        // event handling
        this.setOnTouchListener(this);

        this.scenes = new Vector(4);

        // pre-initialize Paint
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    /**
     * Creates a thread only when none exists, so repeated calls just resume the scene again.
     */
    public final void startRendering() {
        if (this.renderThread == null) {
            this.renderThread = new RenderThread(this);
            this.renderThread.start();
        }
        if (this.scene != null) {
            this.scene.onResume();
        }
    }

    /**
     * A new non-null scene is added to scenes once and shown, then the calling thread sleeps 200
     * ms before the old scene is hidden, so both are live meanwhile. Passing the current scene
     * shows it again; null does nothing. setScene never removes from scenes, so replaced scenes
     * keep getting onTick.
     */
    public final synchronized void setScene(final Scene scene) {
        if (scene != null && this.scene != scene) {
            if (!this.scenes.contains(scene)) {
                this.scenes.add(scene);
            }

            frameDelay = 50;

            final Scene oldScene = this.scene;
            this.scene = scene;

            this.scene.onShow();

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }

            if (oldScene != null) {
                oldScene.onHide();
            }
        } else if (scene != null) {
            this.scene.onShow();
        }
    }

    /**
     * Blocks until the render thread ends, then pauses the scene.
     */
    public final void stopRendering() {
        if (this.renderThread != null) {
            this.renderThread.requestStop();
            this.renderThread = null;
        }
        if (this.scene != null) {
            final Scene current = this.scene;
            current.onPause();
        }
    }

    public final void replaceScene(final Scene drawer) {
        this.setScene(drawer);
    }

    @Override
    public final void surfaceChanged(final SurfaceHolder surfaceholder, final int i, final int j, final int k) {

    }

    @Override
    public final void surfaceCreated(final SurfaceHolder surfaceholder) {

    }

    public final Scene getScene() {
        return this.scene;
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder surfaceholder) {
        this.stopRendering();
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionevent) {
        // A scene must be set before touches arrive, because the event is passed to it without a
        // null check.
        if (view == this) {
            return this.scene.onTouchEvent(motionevent);
        }
        return false;
    }
}
