/*
 * Forwards a footer click to the panel's submitAll, which sends the selected entries' scores as
 * protocol 25004 and clears the selection.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

/**
 * 提交已选(25004)
 * 
 */
final class SubmitAllClickListener implements View.OnClickListener {

  /* 任务列表面板 */
  final TaskListPanel owner;

  /**
   * 依赖任务列表构造
   * 
   * @param panel 任务列表面板
   */
  SubmitAllClickListener(TaskListPanel panel) {
    owner = panel;
  }

  @Override
  public final void onClick(View view) {
    owner.submitAll();
  }
}
