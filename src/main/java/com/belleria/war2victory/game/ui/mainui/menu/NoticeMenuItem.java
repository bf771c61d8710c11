/*
 * Menu entry that, on selection, closes the top popup, shows the loading overlay and sends
 * protocol 10005 with itself as the callback. When the 10005 result arrives, it hides the overlay
 * and opens a DispatchSelectPage. Once attached, it registers under observer id 2, and each
 * ActionRecord it receives turns its notice marker on.
 */
package com.belleria.war2victory.game.ui.mainui.menu;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.MessageDispatcher;
import com.belleria.war2victory.game.MessageListener;
import com.belleria.war2victory.game.ui.dispatch.DispatchSelectPage;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.layout.view.LayoutInfo;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.battle.ActionRecord;

public final class NoticeMenuItem extends MenuItemBase implements ProtocolCallback, MessageListener {
  public static int selectedIndex = 0;

  public NoticeMenuItem(final Context context) {
    super(context, 0);

    setLabel(StringIds.noticeMenuLabel);
    setIcon(DrawableIds.noticeMenuIcon);
  }

  @Override
  public final void onSelect() {
    PopupView.closeTop();

    final GameActivity activity = GameActivity.instance;
    activity.showLoadingOverlay();

    final int[] protocols = new int[] {
      10005
    };

    final NetworkManager network = NetworkManager.getInstance();
    // Passing this as the callback routes the reply to onResult below, which ends the loading
    // state opened just above.
    network.sendByIdsFlagged(false, this, protocols);
  }

  @Override
  public final void setIndex(final int index) {
    super.setIndex(index);
    selectedIndex = index;
  }

  @Override
  public final void onResult(final ProtocolRequest request) {
    // Only 10005 is handled. Any other id falls through, and the overlay stays up in that case.
    switch (request.protocolId) {
      case 10005:
        GameActivity.instance.hideLoadingOverlay();

        // A new page is built from this view's Context on every 10005 reply.
        DispatchSelectPage dispatch = new DispatchSelectPage(getContext());
        dispatch.showNow();
        break;
    }
  }

  @Override
  public final void onMessage(ActionRecord action) {
    // The marker is switched on with the record's actionType and is not cleared here.
    setNotice(true, action.actionType);
  }

  @Override
  public final void onAttach(final LayoutInfo info) {
    super.onAttach(info);

    MessageDispatcher dispatcher = MessageDispatcher.getInstance();
    int observerId = 2;
    // Id 2 keeps this item apart from Logout (0) and Quit (1) in the dispatcher.
    dispatcher.register(observerId, this);
  }
}
