package com.belleria.war2victory.game.ui.mainui.building;

/**
 * Posted every 20 ms while the bar catches up or glows; each run redraws the bar.
 */
final class AnimationTicker implements Runnable {

    final CityCountdownProgressBar bar;

    AnimationTicker(CityCountdownProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public final void run() {
        bar.invalidate();
    }
}
