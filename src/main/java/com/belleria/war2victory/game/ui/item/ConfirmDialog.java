/*
 * Asks the player to confirm buying count units of the panel's troop. On the first action it sends
 * the purchase as request 7001, with the panel as the reply callback.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.net.protocol.social.MoveRequest;
import com.belleria.war2victory.game.state.ListItem;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class ConfirmDialog
  extends MessagePopup
{
  final TrainingPanel owner;

  public ConfirmDialog(TrainingPanel page, Context context) {
    super(context);
    this.owner = page;
    CityActionHandler cityActionHandler = (CityActionHandler)NetworkManager.getInstance().createRequest(1005);
    // Stores the cost on the panel; e.g. value 200 and count 3 give a total of 600, shown next to
    // the total from request 1005.
    page.total = (page.troop.value * page.count);
    setMessageText(String.format(context.getString(StringIds.buyConfirmFormat), new Object[] { Integer.valueOf(page.count), page.troop.name, Integer.valueOf(page.total), Integer.valueOf(cityActionHandler.total) }));
  }
  
  @Override
  public final void onFirstAction()
  {
    GameActivity.instance.showLoadingOverlay();
    MoveRequest moveRequest = (MoveRequest)NetworkManager.getInstance().createRequest(7001);
    // The request carries the troop uid and the count read when the dialog opened.
    moveRequest.copyFrom(new ListItem(owner.troop.uid, owner.count, null));
    NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] { moveRequest });
  }
}
