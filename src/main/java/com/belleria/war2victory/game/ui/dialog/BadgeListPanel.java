/*
 * Popup that lists badges in a large list, backed by the RoleListResponse and PlayerInfo that
 * NetworkManager returns for ids 5009 and 1017. Row listeners write into its package-visible
 * fields: selectedItem and flag for a selection, and pendingItem for a use. applyTo forwards the
 * selection to a handler.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.RoleListResponse;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.game.logic.server.data.CountedItem;
import com.belleria.war2victory.game.protocol.message.IdMessage;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class BadgeListPanel extends ContentPopup
{
  private BadgeListAdapter adapter;
  /**
   * Set to 1 by BadgeSelectListener2 right after selectedItem gets an id; applyTo sends nothing
   * while flag holds any other value.
   */
  byte flag;
  final RoleListResponse data;
  CountedItem pendingItem;
  IdMessage selectedItem;
  PlayerInfo config;
  final Context context;
  
  public BadgeListPanel(final Context context, final PopupView popupView) {
    super(context, popupView, false);
    this.config = (PlayerInfo)NetworkManager.getInstance().createRequest(1017);
    this.context = context;
    this.data = (RoleListResponse)NetworkManager.getInstance().createRequest(5009);
    this.setTitleRes(StringIds.badgeListTitle);
    this.onCreateContentView();
  }
  
  /**
   * Passes selectedItem on only when flag is 1, so calls made before a selection do nothing.
   */
  public final void applyTo(final PacketHandler packetHandler) {
    if (this.flag == 1) {
      packetHandler.handle(this.selectedItem);
    }
  }
  
  @Override
  public final View createBody() {
    final ListPanel sizedView = ListViewFactory.newSizedView(PanelSize.LARGE);
    final ListView listView = sizedView.getListView();
    listView.setAdapter(this.adapter = new BadgeListAdapter(this));
    // The list itself is not clickable; rows react only through their buttons.
    listView.setClickable(false);
    listView.setBackgroundColor(this.context.getResources().getColor(ColorIds.listBackground));
    return sizedView.getRoot();
  }
  
  @Override
  public final void onHide() {
  }
  
  @Override
  public final void onResume() {
  }
  
  @Override
  public final View createFooter() {
    return null;
  }
}
