package com.belleria.war2victory.game.ui.widget;

import com.belleria.war2victory.activity.InputCallback;

/**
 * Takes the number typed in the dialog the info icon opens and moves the bar to it; setValue
 * clamps it to the bar's range.
 */
final class GameSeekBarInputCallback implements InputCallback {

  /* 打开输入框的点击监听器 */
  final GameSeekBarClickListener listener;

  GameSeekBarInputCallback(GameSeekBarClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onInput(String text) {
    // The dialog accepts digits only; a value too long for an int leaves the bar unchanged.
    try {
      listener.owner.setValue(Integer.parseInt(text.trim()));
    } catch (NumberFormatException ignored) {
    }
  }
}
