/*
 * Builds the tech dialog: a title made of the dialog title plus the formatted current city level,
 * and two tabs, QueueDialog at index 0 and RequirementsTab at index 1. After the layout is
 * created, it opens the queue tab when the city data reports queued tasks, and the requirements
 * tab otherwise.
 */
package com.belleria.war2victory.game.ui.queue;

import android.content.Context;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.data.net.tech.CityData;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;
import com.belleria.war2victory.StringIds;

/** 科技弹窗 */
public final class TechDialog
      extends TabHostWindow {
   public TechDialog(Context context) {
      super(context, null, (byte) 0);

      // set window title
      String title =
            context.getString(StringIds.techDialogTitle);

      // The city level fills the levelFormat string, and the result is appended to the title.
      int l = ArmyBonus.getCurrentCityLevel();

      // set title
      title +=
            String
                  .format(
                        context.getString(StringIds.levelFormat),
                        l);

      // set title
      this.setTitle(title);

      // id
      this.setTabIndex(24000);

      // 队列
      this.addTab(new QueueDialog(
            context,
            this));
      this.addTab(new RequirementsTab(
            context,
            this));

      // size
      this.setMode(8);

      // update layout
      this.onCreateContentView();

      // get city info
      CityData city =
            (CityData) NetworkManager.getInstance()
                  .createRequest(4001);

      // The indexes follow the addTab order: 0 is QueueDialog and 1 is RequirementsTab.
      if (city.queueCount > 0) {
         this.switchTab(0);
      } else {
         this.switchTab(1);
      }
   }

   @Override
   public final void onResume() {
      // On resume, only the tab that is selected is refreshed.
      this
            .getTab(
                  this.getSelectedIndex())
            .refresh();
   }

   @Override
   public final void onHide() {
      super.onHide();
   }
}
