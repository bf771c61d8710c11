/*
 * Handles moves of the third allocation slider in a ResourceDistributionView. It caps the value at
 * what the first, second and fourth shares leave of 100, then updates the third percent, its
 * amount and the owner's remaining-income text.
 */
package com.belleria.war2victory.game.ui.panel2;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.util.UiUtils;

final class ThirdShareSliderListener
   implements GameSeekBarValueListener
{
   ThirdShareSliderListener(ResourceDistributionView parent)
   {
      this.owner = parent;
   }

   @Override
   public void onValueChanged(long value)
   {
      // Keep the sum of all four shares at or below 100%
      if (value > 100L - this.owner.firstPercent - this.owner.secondPercent - this.owner.fourthPercent)
      {
         // Example: first 40, second 40 and fourth 5 leave 15, so a drag to 25 becomes 15 and the
         // third bar is set back to 15.
         value = 100L - this.owner.firstPercent - this.owner.secondPercent - this.owner.fourthPercent;
         this.owner.thirdSeekBar.setValue((int)value);
      }
      this.owner.thirdPercentText.setText(value + "%");

      // Example: income 777 at 15% gives 11655 / 100 = 116; the amount is stored before the
      // remaining total is rebuilt from all four amounts.
      this.owner.thirdAmount = (int)(this.owner.cityInfo.value * value / 100L);
      this.owner.thirdAmountText.setText(UiUtils.formatNumber(this.owner.thirdAmount));
      this.owner.thirdPercent = (int)value;
      this.owner.remainingText.setText(UiUtils.formatNumber(this.owner.cityInfo.value - this.owner.firstAmount - this.owner.secondAmount - this.owner.thirdAmount - this.owner.fourthAmount));
   }

   final ResourceDistributionView owner;
}
