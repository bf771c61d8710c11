/*
 * Confirmation popup that prices one of two kinds of action for a given amount, using the
 * ArmyDetailReply for request 3011. It shows the price, a limit, and two counts from that reply.
 * On confirm it sends a CountdownMessage to handler 98. The constructor computes cost once and
 * onFirstAction reuses it, so the level sent matches the number displayed.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.net.message.army.ArmyDetailReply;
import com.belleria.war2victory.game.protocol.message.CountdownMessage;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class CostInfoDialog extends MessagePopup {
   private CountdownMessage message;
   private final byte type;
   private final int amount;
   private final ArmyDetailReply info;
   private double cost;

   public CostInfoDialog(Context context, byte type, int amount) {
      super(context);
      this.type = type;
      this.amount = amount;
      info = (ArmyDetailReply) NetworkManager.getInstance().createRequest(3011);
      String format;
      int limit;
      if(type == 0) {
         format = context.getString(StringIds.firstCostFormat);
         // Type 0 price is ceil(rate*amount*attack/range/15)+100. With rate 3, amount 50, attack
         // 10 and range 5: 3*50*2/15 = 20, so the price is 120.
         cost = Math.ceil(info.detailRate * amount * (info.detailAttack * 1.0 / info.detailRange) / 15.0) + 100.0;
         limit = info.detailDefense;
      } else {
         format = context.getString(StringIds.secondCostFormat);
         // Any other type is priced as ceil((rate*amount/2500)^0.45 * speed/range)+10. With rate
         // 1, amount 2500, speed 4 and range 2: 1^0.45*2 = 2, so the price is 12.
         cost = Math.ceil(Math.pow(info.detailRate * amount / 2500.0, 0.45) * (info.detailSpeed * 1.0 / info.detailRange)) + 10.0;
         limit = info.detailHp;
      }

      String countFormat = context.getString(StringIds.costLimitFormat);
      setMessageText(String.format(format, Integer.valueOf((int) cost), Integer.valueOf(amount), ProtocolTables.getEntryDescription(GlobalConfig.clientBuild, info.detailType), Integer.valueOf(limit))
            + "\n" + String.format(countFormat, Integer.valueOf(info.detailSkill), Integer.valueOf(info.detailCost)));
   }

   @Override
   public final void onFirstAction() {
      message = new CountdownMessage();
      message.time = info.detailId;
      message.flag = type;
      // The cost is truncated to int here and in the displayed text, so both show the same whole
      // number.
      message.level = (int) cost;
      message.count = amount;
      MessageFactory.getInstance().getHandler(98).handle(message);
   }
}
