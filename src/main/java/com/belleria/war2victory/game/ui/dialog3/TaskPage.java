/*
 * Builds the task window with a PlayerInfoView as the first tab and a TaskListPanel as the second,
 * then creates the content view once both tabs are added.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.widget.ImageView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

/** 任务界面 */
public final class TaskPage extends TabHostWindow {

  private PlayerInfoView content;

  public TaskPage() {
    super(GameActivity.instance, null, (byte) 0);
    setTitleRes(StringIds.task_title);// 任务

    GameActivity activity = GameActivity.instance;
    content = new PlayerInfoView(activity);

    addTab(content);
    addTab(new TaskListPanel(activity));

    onCreateContentView();
  }
  
  @Override
  public final void onHide() {
    
  }

  /**
   * Hands out the profile tab's edit-head button for the caller to use.
   */
  public final ImageView onStart() {
    return content.getEditHeadButton();
  }

  public final void onStop() {
    // 刷新用户信息
    content.refreshProfile();
  }
}
