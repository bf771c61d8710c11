/*
 * Turns SeekBar progress changes into value changes on the owning GameSeekBar's listener. It adds
 * minValue so the listener sees the value rather than the offset, and ignores drag start and stop.
 */
package com.belleria.war2victory.game.ui.widget;

import android.widget.SeekBar;

/**
 * GameSeekBar滚动时事件
 * 
 */
final class GameSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

  /* 待处理GameSeekBar */
  final GameSeekBar owner;

  /**
   * 依赖GameSeekBar构造
   * 
   * @param bar GameSeekBar对象
   */
  GameSeekBarChangeListener(GameSeekBar bar) {
    owner = bar;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    if (owner.valueListener != null) {
      // Fires for drags and programmatic progress changes alike, since fromUser is not checked;
      // min 10 with progress 5 reports 15.
      owner.valueListener.onValueChanged(owner.minValue + progress);
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
  }
}
