/*
 * Handles moves of the second allocation slider in a ResourceDistributionView. It limits the value
 * to what the first, third and fourth shares leave of 100, then refreshes the second percent, its
 * amount and the remaining income shown by the owner.
 */
package com.belleria.war2victory.game.ui.panel2;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.util.UiUtils;

final class SecondShareSliderListener
   implements GameSeekBarValueListener
{
   SecondShareSliderListener(ResourceDistributionView parent)
   {
      this.owner = parent;
   }

   @Override
   public void onValueChanged(long value)
   {
      // Keep the sum of all four shares at or below 100%
      if (value > 100L - this.owner.firstPercent - this.owner.thirdPercent - this.owner.fourthPercent)
      {
         // Example: first 60, third 20 and fourth 0 leave 20, so a drag to 35 is reduced to 20 and
         // the second bar is reset to 20.
         value = 100L - this.owner.firstPercent - this.owner.thirdPercent - this.owner.fourthPercent;
         this.owner.secondSeekBar.setValue((int)value);
      }
      this.owner.secondPercentText.setText(value + "%");

      // Example: income 2500 at 20% gives 50000 / 100 = 500; the amount is stored before remaining
      // is recalculated from all four amounts.
      this.owner.secondAmount = (int)(this.owner.cityInfo.value * value / 100L);
      this.owner.secondAmountText.setText(UiUtils.formatNumber(this.owner.secondAmount));
      this.owner.secondPercent = (int)value;
      this.owner.remainingText.setText(UiUtils.formatNumber(this.owner.cityInfo.value - this.owner.firstAmount - this.owner.secondAmount - this.owner.thirdAmount - this.owner.fourthAmount));
   }

   final ResourceDistributionView owner;
}
