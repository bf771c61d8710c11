package com.belleria.war2victory.game.ui.march;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class TabbedPanel extends TabHostWindow {
   private ReinforceListTab firstTab;
   private ReinforceListTab secondTab;

   public TabbedPanel(Context context, PopupView parent) {
      super(context, parent);
      setTitleRes(StringIds.tabbedPanelTitle);
      // true and false give the two instances of the same list tab.
      firstTab = new ReinforceListTab(context, true);
      secondTab = new ReinforceListTab(context, false);
      addTab(firstTab);
      addTab(secondTab);
      onCreateContentView();
   }

   @Override
   public final void onHide() {
      // Both tabs are destroyed when the window hides.
      firstTab.onDestroy();
      secondTab.onDestroy();
   }
}
