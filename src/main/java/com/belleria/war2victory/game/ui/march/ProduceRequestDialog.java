/*
 * Confirmation popup for a city row action. It shows one of two confirm texts, chosen by
 * actionType 0 versus any other value, filled with the amount. On confirm it sends a TimerMessage
 * carrying the target id, action type and amount to message handler 101.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.TimerMessage;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class ProduceRequestDialog extends MessagePopup {
   private TimerMessage message;
   private long targetId;
   private byte actionType;
   private int amount;

   public ProduceRequestDialog(Context context, long targetId, byte actionType, int amount) {
      super(context);
      this.targetId = targetId;
      this.actionType = actionType;
      this.amount = amount;
      setMessageText(String.format(actionType == 0 ? GameActivity.instance.getResources().getString(StringIds.firstActionConfirmFormat)
            : GameActivity.instance.getResources().getString(StringIds.secondActionConfirmFormat), Integer.valueOf(amount)));
   }

   @Override
   public final void onFirstAction() {
      message = new TimerMessage();
      // The target id is carried in the message's time field.
      message.time = targetId;
      message.flag = actionType;
      message.count = amount;
      MessageFactory.getInstance().getHandler(101).handle(message);
   }
}
