/*
 * Menu entry that, on selection, closes the top popup, shows the loading overlay, resets two list
 * request objects and sends protocol 8005 with the game panel as the callback. Nothing in this
 * class hides the overlay again.
 */
package com.belleria.war2victory.game.ui.mainui.menu;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.common.GameHolder;
import com.belleria.war2victory.game.ui.item.RewardListener;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.info.ListAckProtocol;
import com.belleria.war2victory.protocol.info.ListSyncProtocol;

public final class ArmyMenuItem extends MenuItemBase {
  public static int selectedIndex = 0;

  public ArmyMenuItem(final Context context) {
    super(context, 1);

    setLabel(StringIds.armyMenuLabel);
    setIcon(DrawableIds.armyMenuIcon);
  }

  @Override
  public final void onSelect() {
    PopupView.closeTop();

    final RewardListener panel = GameHolder.getInstance().getPanel();
    final GameActivity activity = GameActivity.instance;

    activity.showLoadingOverlay();

    final NetworkManager network = NetworkManager.getInstance();
    final ListSyncProtocol listSync = (ListSyncProtocol) network.createRequest(
      12001
    );
    // Both request objects are set to sequence 1 with empty entry lists before the send, so each
    // opening of the army view starts its lists from a fresh state.
    listSync.setSequence(1);
    listSync.entries.clear();

    final ListAckProtocol listAck = (ListAckProtocol) network.createRequest(
      12005
    );
    listAck.setSequence(1);
    listAck.entries.clear();

    final int[] protocols = new int[] {
      8005
    };
    // Only 8005 goes out; the two prepared objects are not in the id array, and the reply goes to
    // the panel, not to this item.
    network.sendByIdsFlagged(false, panel, protocols);
  }

  @Override
  public final void setIndex(final int index) {
    super.setIndex(index);
    selectedIndex = index;
  }
}
