/*
 * Sends the four resource shares chosen in a ResourceDistributionView when its submit button is
 * clicked, copying the owner's percent fields into a FlagsMessage in first-to-fourth order.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.game.logic.economy.request.AllocationRequest;
import com.belleria.war2victory.game.protocol.message.FlagsMessage;

final class AllocationSubmitListener
   implements View.OnClickListener
{
   AllocationSubmitListener(ResourceDistributionView parent)
   {
      this.owner = parent;
   }

   @Override
   public void onClick(View v)
   {
      FlagsMessage packet = new FlagsMessage();
      // Each percent is narrowed to a byte; values from 0 to 100 fit unchanged in the byte range
      // of -128 to 127.
      packet.flag0 = (byte)this.owner.firstPercent;
      packet.flag1 = (byte)this.owner.secondPercent;
      packet.flag2 = (byte)this.owner.thirdPercent;
      packet.flag3 = (byte)this.owner.fourthPercent;
      new AllocationRequest(packet)
         .onFailure();
   }

   final ResourceDistributionView owner;
}
