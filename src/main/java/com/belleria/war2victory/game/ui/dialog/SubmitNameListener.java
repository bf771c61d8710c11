/*
 * Submit handler of NameInputPanel. At click time it copies the name and message texts into a new
 * Position and calls onFailure on a SendMessageTask built from it.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.logic.server.data.Position;
import com.belleria.war2victory.game.network.task.SendMessageTask;

final class SubmitNameListener implements android.view.View.OnClickListener {
   SubmitNameListener(NameInputPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClick(View view) {
      Position params = new Position();
      params.name = this.panel.nameInput.getText().toString();
      params.message = this.panel.messageInput.getText().toString();
      SendMessageTask task = new SendMessageTask(params);
      task.onFailure();
   }

   final NameInputPanel panel;
}
