/*
 * Popup that lists the items of the shared 24010 TabState packet. createBody builds the
 * ItemListPanel from info.items, and onResume reloads the same list and selects its first row.
 */
package com.belleria.war2victory.game.ui.quantity;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.game.TabState;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class ItemSelectPanel
  extends ContentPopup
{
  /**
   * Uses the activity instance as the list panel's context rather than the context passed to the
   * constructor.
   */
  private final Context context = GameActivity.instance;
  private ItemListPanel listPanel;
  private TabState info;
  
  public ItemSelectPanel(PopupView parent, Context context)
  {
    super(context, parent, false);
    setTitleRes(StringIds.item_select_title);
    // Holds the shared 24010 packet object, so info.items reflects whatever that packet last
    // received.
    this.info = ((TabState)NetworkManager.getInstance().createRequest(24010));
    onCreateContentView();
  }
  
  @Override
  public final View createFooter()
  {
    return null;
  }
  
  @Override
  public final void onHide() {}
  
  @Override
  public final void onResume()
  {
    // Reads info.items again on each resume so that a newer list replaces the one captured when
    // the body was built.
    this.listPanel.setItems(this.info.items);
    this.listPanel.selectFirst();
  }
  
  @Override
  public final View createBody()
  {
    this.listPanel = new ItemListPanel(this.context, this);
    this.listPanel.setItems(this.info.items);
    return this.listPanel.createView();
  }
}
