package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.game.logic.economy.request.AllocationRequest;
import com.belleria.war2victory.game.protocol.message.FlagsMessage;

/**
 * Sends the view's four current percent fields when the submit button is pressed.
 */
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
      // Each share is narrowed to a byte. Slider values of 0 to 100 fit without changing sign.
      packet.firstPercent = (byte)this.owner.firstPercent;
      packet.secondPercent = (byte)this.owner.secondPercent;
      packet.thirdPercent = (byte)this.owner.thirdPercent;
      packet.fourthPercent = (byte)this.owner.fourthPercent;
      new AllocationRequest(packet)
         .send();
   }

   final ResourceDistributionView owner;
}
