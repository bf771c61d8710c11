package com.belleria.framework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * A screen that RenderView shows: the current scene is updated, drawn and gets the touch events;
 * every scene that was ever set is ticked each frame.
 */
public interface Scene {

    /** Called when the scene becomes the current one. */
    void onShow();

    /** Called when another scene has replaced this one. */
    void onHide();

    void onResume();

    void onPause();

    /** Once a frame, for the current scene only. */
    void update();

    /** Once a frame, for every registered scene. */
    void onTick();

    void draw(Canvas canvas, Paint paint);

    boolean onTouchEvent(MotionEvent event);

    /** The kind of screen this is (for example 3 for the battle scene). */
    int getType();
}
