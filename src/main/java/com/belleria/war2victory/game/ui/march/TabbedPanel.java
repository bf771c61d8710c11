/*
 * Window with two CooldownPanel tabs, one built with true and one with false, added in that order
 * before onCreateContentView. When the window hides, both tabs get onDestroy.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class TabbedPanel extends TabHostWindow {
   private CooldownPanel firstTab;
   private CooldownPanel secondTab;

   public TabbedPanel(Context context, PopupView parent) {
      super(context, parent);
      setTitleRes(StringIds.tabbedPanelTitle);
      firstTab = new CooldownPanel(context, true);
      secondTab = new CooldownPanel(context, false);
      addTab(firstTab);
      addTab(secondTab);
      onCreateContentView();
   }

   @Override
   public final void onHide() {
      firstTab.onDestroy();
      secondTab.onDestroy();
   }
}
