/*
 * Runnable posted one second after a successful exchange; it makes the slot's flash view visible,
 * raises it above its siblings and plays its background animation once.
 */
package com.belleria.war2victory.game.ui.exchange;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

final class SlotFlashTask implements Runnable {

    final ExchangeSlot slot;

    SlotFlashTask(ExchangeSlot exchangeSlot) {
        slot = exchangeSlot;
    }

    @Override
    public final void run() {
        slot.flashView.setVisibility(View.VISIBLE);
        slot.flashView.bringToFront();
        // The flash view's background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) slot.flashView.getBackground();
        animationDrawable.setOneShot(true); // 单次播放闪光动画
        animationDrawable.start();

    }
}
