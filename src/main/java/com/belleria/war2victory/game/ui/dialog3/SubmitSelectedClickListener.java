/*
 * Forwards a footer click to the panel's submitSelected, which sends the selected scores as
 * protocol 15012; the reply then triggers a list reload.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

/**
 * 提交已选
 * 
 */
final class SubmitSelectedClickListener implements View.OnClickListener {

  /* 任务列表面板 */
  final TaskListPanel owner;

  /**
   * 依赖任务列表构造
   * 
   * @param panel 任务列表面板
   */
  SubmitSelectedClickListener(TaskListPanel panel) {
    owner = panel;
  }

  @Override
  public final void onClick(View view) {
    owner.submitSelected();
  }
}
