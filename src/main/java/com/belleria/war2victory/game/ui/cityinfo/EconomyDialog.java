/*
 * A tab window with the economy title that holds five tabs in a fixed order, building first. On
 * resume it refreshes only the selected tab, and on hide it detaches the building tab from
 * TickScheduler.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class EconomyDialog extends TabHostWindow {

  public EconomyDialog() {
    super(GameActivity.instance, null, (byte) 0);
    this.setTitleRes(StringIds.economyTitle);
    this.setTabIndex(5013);
    GameActivity activity = GameActivity.instance;
    this.addTab(new BuildingTab(activity, StringIds.buildingTabTitle));
    this.addTab(new OfficerListTab(activity, StringIds.officerTabTitle));
    this.addTab(new ArmyTabOne(activity, StringIds.armyTabOneTitle));
    this.addTab(new ArmyTabTwo(activity, StringIds.armyTabTwoTitle));
    this.addTab(new CityTabView(activity, StringIds.cityTabTitle));
    this.onCreateContentView();
  }

  @Override
  public final void onResume() {
    this.getTab(this.getSelectedIndex()).refresh();
  }

  /**
   * The cast relies on BuildingTab being the tab added first, at index 0.
   */
  @Override
  public final void onHide() {
    ((BuildingTab) this.getTab(0)).unregister();
  }
}
