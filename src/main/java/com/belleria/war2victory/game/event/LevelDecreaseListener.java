package com.belleria.war2victory.game.event;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.state.Slot;

final class LevelDecreaseListener implements View.OnClickListener {
   final OfficerDialog dialog;

   LevelDecreaseListener(OfficerDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Asks handler 115 for one level down, with code 2. Level 3 requests slot 2. The value is not
      // clamped here; refreshButtons disables this button at level 1 or below.
      this.dialog.request.type = 115;
      Slot slot = new Slot(this.dialog.officerData.page - 1);
      this.dialog.request.slot = slot;
      this.dialog.request.slot.type = this.dialog.kind;
      this.dialog.request.popup = this.dialog.getParentPopup();
      this.dialog.request.code = 2;
      this.dialog.accept(MessageFactory.getInstance().getHandler(115));
   }
}
