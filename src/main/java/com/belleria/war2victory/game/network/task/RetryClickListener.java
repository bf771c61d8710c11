package com.belleria.war2victory.game.network.task;

import android.view.View;

/**
 * Starts a new StartBattleTask when clicked.
 */
final class RetryClickListener implements View.OnClickListener {

  /** The level task. */
  final LevelTask task;

  /**
   * Constructs the click listener.
   *
   * @param task The level task.
   */
  RetryClickListener(LevelTask task) {
    this.task = task;
  }

  @Override
  public final void onClick(View view) {
    // Each click starts a new StartBattleTask, so repeated clicks start several tasks.
    new StartBattleTask().onFailure();
  }
}
