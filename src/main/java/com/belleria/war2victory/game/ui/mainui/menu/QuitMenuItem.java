/*
 * Menu entry that, on selection, shows the loading overlay and starts a ServerRequestHelper with a
 * QuitCallback. When that callback reports done, openMailWindow hides the overlay and shows a new
 * MailWindow. Once attached, it registers under observer id 1, and each ActionRecord it receives
 * turns its notice marker on.
 */
package com.belleria.war2victory.game.ui.mainui.menu;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.MessageDispatcher;
import com.belleria.war2victory.game.MessageListener;
import com.belleria.war2victory.game.ui.mail.MailWindow;
import com.belleria.war2victory.game.ui.mail.ServerRequestHelper;
import com.belleria.war2victory.layout.view.LayoutInfo;
import com.belleria.war2victory.net.protocol.battle.ActionRecord;

public final class QuitMenuItem extends MenuItemBase implements MessageListener {
  public static int selectedIndex = 0;

  public QuitMenuItem(final Context context) {
    super(context, 0);

    setLabel(StringIds.quitMenuLabel);
    setIcon(DrawableIds.quitMenuIcon);
  }

  // Called by QuitCallback once the server request has finished
  static void openMailWindow() {
    // The overlay is hidden before the window is shown, so the window does not open under it.
    GameActivity.instance.hideLoadingOverlay();
    new MailWindow(GameActivity.instance, "").showNow();
  }

  @Override
  public final void onSelect() {
    final GameActivity activity = GameActivity.instance;
    // Unlike the other items, this one closes no popup first, and the overlay stays up until
    // QuitCallback.onDone runs.
    activity.showLoadingOverlay();

    ServerRequestHelper command = new ServerRequestHelper();
    // Each click builds a new helper and callback, so two quick clicks start two requests.
    command.start(new QuitCallback(this));
  }

  @Override
  public final void setIndex(final int index) {
    super.setIndex(index);
    selectedIndex = index;
  }

  @Override
  public final void onMessage(ActionRecord action) {
    // Switches the notice marker on with the record's actionType; it is not cleared here.
    setNotice(true, action.actionType);
  }

  @Override
  public final void onAttach(final LayoutInfo info) {
    super.onAttach(info);

    MessageDispatcher dispatcher = MessageDispatcher.getInstance();
    int observerId = 1;
    // Id 1 keeps this item apart from Logout (0) and Notice (2).
    dispatcher.register(observerId, this);
  }
}
