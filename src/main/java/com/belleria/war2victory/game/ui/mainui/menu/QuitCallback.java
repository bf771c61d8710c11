/*
 * Completion callback that QuitMenuItem hands to ServerRequestHelper. onDone opens the mail window
 * through QuitMenuItem's static helper, which needs no instance, so the stored owner is only kept.
 */
package com.belleria.war2victory.game.ui.mainui.menu;

import com.belleria.war2victory.game.ui.mail.DoneCallback;

final class QuitCallback implements DoneCallback {
  final QuitMenuItem owner;
  QuitCallback(QuitMenuItem self) {
    owner = self;
  }

  @Override
  public final void onDone() {
    QuitMenuItem self = owner;
    QuitMenuItem.openMailWindow();
  }
}
