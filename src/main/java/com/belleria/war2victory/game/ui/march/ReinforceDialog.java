/*
 * Tabbed army window. Its title adds the current city level to the army title, and it holds five
 * tabs added in fixed order before onCreateContentView. On resume only the tab at the selected
 * index is refreshed.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class ReinforceDialog extends TabHostWindow {
   public ReinforceDialog(Context context) {
      super(context, null, (byte) 0);
      String title = context.getString(StringIds.armyTitle);
      int level = ArmyBonus.getCurrentCityLevel();
      setTitle(title + String.format(context.getString(StringIds.levelSuffixFormat), Integer.valueOf(level)));
      setTabIndex(20000);
      setMode(13);
      addTab(new RecruitPanel(context));
      addTab(new ArmyListDialog(context, this));
      addTab(new CityListPage(context));
      addTab(new ReinforcementDialog(context));
      addTab(new OfficerPage(context));
      onCreateContentView();
   }

   @Override
   public final void onResume() {
      // getTab is indexed by the selected index, so the tabs must stay in the order they were
      // added.
      getTab(getSelectedIndex()).refresh();
   }

   @Override
   public final void onHide() {
      super.onHide();
   }
}
