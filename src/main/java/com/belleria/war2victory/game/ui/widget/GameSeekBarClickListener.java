/*
 * Opens a NumberInputDialog when the info icon is clicked. It passes a GameSeekBarInputCallback
 * that holds this listener and, through it, the owning bar.
 */
package com.belleria.war2victory.game.ui.widget;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.layout.dialog.NumberInputDialog;

/**
 * GameSeekBar点击时事件
 * 
 */
final class GameSeekBarClickListener implements View.OnClickListener {

  /* 待处理GameSeekBar */
  final GameSeekBar owner;

  /**
   * 依赖GameSeekBar构造
   * 
   * @param bar GameSeekBar对象
   */
  GameSeekBarClickListener(GameSeekBar bar) {
    owner = bar;
  }

  @Override
  public final void onClick(View view) {
    GameActivity activity = GameActivity.instance;

    PopupManager.show(new NumberInputDialog(new GameSeekBarInputCallback(this)));
  }
}
