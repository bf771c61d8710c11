package com.belleria.war2victory.activity.splash;

import com.belleria.framework.Scene;
import com.belleria.war2victory.activity.touch.GestureEvent;
import com.belleria.war2victory.game.common.Closeable2;

/**
 * Base for splash scenes. Gestures and touch-up are ignored, pause, resume and the tick do nothing,
 * and the type is always 4.
 */
public abstract class SplashScene implements Scene {

    protected Closeable2 gameContext;

    public SplashScene(Closeable2 gameContext) {
        this.gameContext = gameContext;
    }

    public abstract void initialize();

    public final boolean onGesture(GestureEvent event) {
        return false;
    }

    public final void onTouchUp(int x, int y) {
    }

    @Override
    public void onTick() {
    }

    @Override
    public final int getType() {
        return 4;
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }
}
