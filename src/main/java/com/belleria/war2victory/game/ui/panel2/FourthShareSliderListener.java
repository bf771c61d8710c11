/*
 * Handles moves of the fourth allocation slider in a ResourceDistributionView. It caps the value
 * at what the first three shares leave of 100, then updates the fourth percent, its amount and the
 * owner's remaining-income text.
 */
package com.belleria.war2victory.game.ui.panel2;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.util.UiUtils;

final class FourthShareSliderListener
   implements GameSeekBarValueListener
{
   FourthShareSliderListener(ResourceDistributionView parent)
   {
      this.owner = parent;
   }

   @Override
   public void onValueChanged(long value)
   {
      // Keep the sum of all four shares at or below 100%
      if (value > 100L - this.owner.firstPercent - this.owner.thirdPercent - this.owner.secondPercent)
      {
         // Example: first 50, second 25 and third 15 leave 10, so a drag to 30 is cut to 10 and
         // the fourth bar is set back to 10.
         value = 100L - this.owner.firstPercent - this.owner.thirdPercent - this.owner.secondPercent;
         this.owner.fourthSeekBar.setValue((int)value);
      }
      this.owner.fourthPercentText.setText(value + "%");

      // Integer division truncates, e.g. income 999 at 10% gives 9990 / 100 = 99; the new amount
      // is in place before the remaining line below reads all four amounts.
      this.owner.fourthAmount = (int)(this.owner.cityInfo.value * value / 100L);
      this.owner.fourthAmountText.setText(UiUtils.formatNumber(this.owner.fourthAmount));
      this.owner.fourthPercent = (int)value;
      this.owner.remainingText.setText(UiUtils.formatNumber(this.owner.cityInfo.value - this.owner.firstAmount - this.owner.secondAmount - this.owner.thirdAmount - this.owner.fourthAmount));
   }

   final ResourceDistributionView owner;
}
