/*
 * Handles moves of the first allocation slider in a ResourceDistributionView. It clamps the value
 * against the other three shares, then rewrites the first share's percent, amount and the
 * remaining total on the owner.
 */
package com.belleria.war2victory.game.ui.panel2;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.util.UiUtils;

final class FirstShareSliderListener
   implements GameSeekBarValueListener
{
   FirstShareSliderListener(ResourceDistributionView parent)
   {
      this.owner = parent;
   }

   @Override
   public void onValueChanged(long value)
   {
      // Keep the sum of all four shares at or below 100%
      if (value > 100L - this.owner.secondPercent - this.owner.thirdPercent - this.owner.fourthPercent)
      {
         // Example: second 30, third 20 and fourth 10 leave 40, so a drag to 55 becomes 40 and the
         // bar is moved back to 40.
         value = 100L - this.owner.secondPercent - this.owner.thirdPercent - this.owner.fourthPercent;
         this.owner.firstSeekBar.setValue((int)value);
      }
      this.owner.firstPercentText.setText(value + "%");

      // The amount is income times percent over 100 with integer division, e.g. 1234 at 40% gives
      // 49360 / 100 = 493; it is stored before the remaining text is recomputed, so that text uses
      // the new amount.
      this.owner.firstAmount = (int)(this.owner.cityInfo.value * value / 100L);
      this.owner.firstAmountText.setText(UiUtils.formatNumber(this.owner.firstAmount));
      this.owner.firstPercent = (int)value;
      this.owner.remainingText.setText(UiUtils.formatNumber(this.owner.cityInfo.value - this.owner.firstAmount - this.owner.secondAmount - this.owner.thirdAmount - this.owner.fourthAmount));
   }

   final ResourceDistributionView owner;
}
