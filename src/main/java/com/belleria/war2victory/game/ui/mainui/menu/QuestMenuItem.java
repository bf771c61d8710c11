package com.belleria.war2victory.game.ui.mainui.menu;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.transfer.CityDataPacket;
import com.belleria.war2victory.net.protocol.transfer.FieldDataPacket;
import com.belleria.war2victory.net.protocol.transfer.GridDataPacket;
import com.belleria.war2victory.net.protocol.transfer.ItemDataPacket;
import com.belleria.war2victory.net.protocol.transfer.RoleDataPacket;
import com.belleria.war2victory.net.protocol.transfer.SetStatePacket;
import com.belleria.war2victory.net.protocol.transfer.UnitDataPacket;

/**
 * Menu entry that reloads the transfer listings from page 1, then opens the transfer panel.
 */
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
    final CityDataPacket cityData = (CityDataPacket) network.getProtocol(
      24001
    );
    final UnitDataPacket unitData = (UnitDataPacket) network.getProtocol(
      24008
    );
    final FieldDataPacket fieldData = (FieldDataPacket) network.getProtocol(
      24004
    );
    final GridDataPacket gridData = (GridDataPacket) network.getProtocol(
      24005
    );
    final ItemDataPacket itemData = (ItemDataPacket) network.getProtocol(
      24007
    );
    final SetStatePacket setState = (SetStatePacket) network.getProtocol(
      24012
    );

    // Every packet is pointed at page 1 and its cursor set to -1, or reset, before the request.
    // This way each listing is fetched from its start, and nothing from an earlier request
    // remains.
    final int buildingType = 1;

    cityData.page = buildingType;
    unitData.page = buildingType;
    fieldData.page = buildingType;
    gridData.page = buildingType;
    itemData.page = buildingType;
    setState.setPage(buildingType);

    cityData.cursor = -1;
    unitData.reset();
    fieldData.reset();
    gridData.cursor = -1;
    itemData.cursor = -1;
    setState.cursor = -1;

    final RoleDataPacket roleData = (RoleDataPacket) network.getProtocol(
      24006
    );
    // Role data takes an extra byte argument along with the page; here it is 0.
    roleData.setPage(buildingType, (byte) 0);
    roleData.cursor = -1;

    // 24006 comes last in the list and is the only reply onResult acts on. The loading overlay
    // stays up until that reply arrives.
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
    network.request(false, this, protocols);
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
      case 24006:
        // Hides the overlay shown in onSelect before the panel opens.
        activity.hideLoadingOverlay();
        TransferPanel panel = new TransferPanel(getContext());
        panel.show();
        break;
    }
  }
}
