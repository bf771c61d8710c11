/*
 * Menu entry that, on selection, closes the top popup, shows the loading overlay and restarts the
 * flow controller with returnRequested set. Once attached to a layout, it registers with the
 * message dispatcher under observer id 0, and each ActionRecord it receives turns on its notice
 * marker.
 */
package com.belleria.war2victory.game.ui.mainui.menu;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.MessageDispatcher;
import com.belleria.war2victory.game.MessageListener;
import com.belleria.war2victory.game.ui.FlowController;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.layout.view.LayoutInfo;
import com.belleria.war2victory.net.protocol.battle.ActionRecord;

public final class LogoutMenuItem extends MenuItemBase implements MessageListener {
  public static int selectedIndex = 0;

  public LogoutMenuItem(final Context context) {
    super(context, 0);

    setLabel(StringIds.logoutMenuLabel);
    setIcon(DrawableIds.logoutMenuIcon);
  }

  @Override
  public final void onSelect() {
    PopupView.closeTop();

    GameActivity.instance.showLoadingOverlay();

    // The flag is set before start(), so the restarted flow can already see it.
    FlowController.returnRequested = true;
    FlowController.start();
  }

  @Override
  public final void setIndex(final int index) {
    super.setIndex(index);
    selectedIndex = index;
  }

  @Override
  public final void onMessage(ActionRecord action) {
    // Passes true together with the record's actionType. This class never turns the marker off.
    setNotice(true, action.actionType);
  }

  @Override
  public final void onAttach(final LayoutInfo info) {
    super.onAttach(info);

    MessageDispatcher dispatcher = MessageDispatcher.getInstance();
    int observerId = 0;
    // Each menu item uses its own observer id: Logout uses 0, Quit uses 1 and Notice uses 2.
    dispatcher.register(observerId, this);
  }
}
