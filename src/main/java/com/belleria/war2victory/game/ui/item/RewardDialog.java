/*
 * Builds the reward window with six tabs. Four are ItemListPanels with codes 3, 4, 5 and 0; the
 * reward list is the second tab and the RecruitDialog panel is the third. Resuming refreshes only
 * the selected tab, and hiding puts the two loading panels back into loading.
 */
package com.belleria.war2victory.game.ui.item;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class RewardDialog extends TabHostWindow
{
  private RecruitDialog detailPanel;
  private RewardListDialog rewardList;

  public RewardDialog()
  {
    super(GameActivity.instance, null, (byte)0);
    setTitleRes(StringIds.rewardDialogTitle);
    setTabIndex(881);
    this.detailPanel = new RecruitDialog(getContext());
    this.rewardList = new RewardListDialog(getContext());
    addTab(new ItemListPanel(getContext(), StringIds.firstTabTitle, 3));
    addTab(this.rewardList);
    addTab(this.detailPanel);
    addTab(new ItemListPanel(getContext(), StringIds.fourthTabTitle, 4));
    addTab(new ItemListPanel(getContext(), StringIds.fifthTabTitle, 5));
    addTab(new ItemListPanel(getContext(), StringIds.sixthTabTitle, 0));
    onCreateContentView();
  }

  /**
   * Returns the first tab, the ItemListPanel built with code 3. The cast holds because that panel
   * is added first.
   */
  public final ItemListPanel onStart()
  {
    return (ItemListPanel)getTab(0);
  }

  @Override
  public final void onEnter()
  {
  }

  @Override
  public final void onHide()
  {
    super.onHide();
    // After the base hide, both panels go back to loading, so their next refresh fetches
    // again.
    this.rewardList.enableLoading();
    this.detailPanel.enableLoading();
  }

  @Override
  public final void onResume()
  {
    getTab(getSelectedIndex()).refresh();
  }
}
