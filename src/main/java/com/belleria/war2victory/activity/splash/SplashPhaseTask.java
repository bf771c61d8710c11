/*
 * Closes the splash view's game context; SplashView posts this task when the animation enters
 * phase 3.
 */
package com.belleria.war2victory.activity.splash;

final class SplashPhaseTask implements Runnable {

    final SplashView view;

    SplashPhaseTask(SplashView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.gameContext.close();
    }
}
