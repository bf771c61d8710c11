/*
 * Menu entry that, on selection, shows the loading overlay and prepares seven request objects
 * (24001, 24008, 24004, 24005, 24007, 24012 and 24006) with selection 1 and no index. It then
 * sends them in one batch behind protocol 5001. Of all the replies, only the 24006 result is acted
 * on: it hides the overlay and opens a TransferPanel.
 */
package com.belleria.war2victory.game.ui.mainui.menu;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.game.CityDataPacket;
import com.belleria.war2victory.protocol.game.FieldDataPacket;
import com.belleria.war2victory.protocol.game.GridDataPacket;
import com.belleria.war2victory.protocol.game.ItemDataPacket;
import com.belleria.war2victory.protocol.game.RoleDataPacket;
import com.belleria.war2victory.protocol.game.SetStatePacket;
import com.belleria.war2victory.protocol.game.UnitDataPacket;

public final class QuestMenuItem extends MenuItemBase implements ProtocolCallback {
  public static int selectedIndex = 0;

  public QuestMenuItem(final Context context) {
    super(context, 0);

    setLabel(StringIds.questMenuLabel);
    setIcon(DrawableIds.questMenuIcon);
  }

  @Override
  public final void onSelect() {
    GameActivity activity = GameActivity.instance;
    activity.showLoadingOverlay();

    final NetworkManager network = NetworkManager.getInstance();
    final CityDataPacket cityData = (CityDataPacket) network.createRequest(
      24001
    );
    final UnitDataPacket unitData = (UnitDataPacket) network.createRequest(
      24008
    );
    final FieldDataPacket fieldData = (FieldDataPacket) network.createRequest(
      24004
    );
    final GridDataPacket gridData = (GridDataPacket) network.createRequest(
      24005
    );
    final ItemDataPacket itemData = (ItemDataPacket) network.createRequest(
      24007
    );
    final SetStatePacket setState = (SetStatePacket) network.createRequest(
      24012
    );

    // The value 1 goes into the selected field of each packet. SetStatePacket takes it through
    // setPageSize and RoleDataPacket through setSelectedAndMode.
    final int buildingType = 1;

    cityData.selected = buildingType;
    unitData.selected = buildingType;
    fieldData.selected = buildingType;
    gridData.selected = buildingType;
    itemData.selected = buildingType;
    setState.setPageSize(buildingType);

    // Every packet is given "no index" (-1). UnitDataPacket and FieldDataPacket get it through
    // clearIndex, and SetStatePacket gets -1 in selected instead, after setPageSize has taken the
    // 1.
    cityData.index = -1;
    unitData.clearIndex();
    fieldData.clearIndex();
    gridData.index = -1;
    itemData.index = -1;
    setState.selected = -1;

    final RoleDataPacket roleData = (RoleDataPacket) network.createRequest(
      24006
    );
    // RoleDataPacket takes the selection and a mode byte of 0 in one call, then also gets index
    // -1.
    roleData.setSelectedAndMode(buildingType, (byte) 0);
    roleData.index = -1;

    // 5001 comes first, and 24006 is last in the array, matching the one result that onResult acts
    // on. The array lists 24012 before 24007, which is the reverse of their creation order.
    final int[] protocols = new int[] {
      5001,
      24001,
      24008,
      24004,
      24005,
      24012,
      24007,
      24006
    };
    // Passing this as the callback routes every result in the batch to onResult.
    network.sendByIdsFlagged(false, this, protocols);
  }

  @Override
  public final void setIndex(final int index) {
    super.setIndex(index);
    selectedIndex = index;
  }

  @Override
  public final void onResult(final ProtocolRequest request) {
    GameActivity activity = GameActivity.instance;
    switch (request.protocolId) {
      // Results for 5001 and for the other 240xx ids are ignored. If the 24006 result never
      // arrives, the overlay stays up.
      case 24006:
        activity.hideLoadingOverlay();
        TransferPanel panel = new TransferPanel(getContext());
        panel.showNow();
        break;
    }
  }
}
