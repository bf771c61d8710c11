/*
 * Reacts to seek bar moves in BatchDialog by capping the value at the item count, showing the
 * count and the total price, toggling the dialog's confirm button and storing the value in the
 * dialog's count.
 */
package com.belleria.war2victory.game.ui.item;

import android.widget.TextView;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.util.UiUtils;

final class BatchSeekListener
  implements GameSeekBarValueListener
{
  final BatchDialog owner;
  final TextView countText;
  final TextView totalText;
  final int price;

  BatchSeekListener(BatchDialog batchDialog, TextView countText, TextView totalText, int price)
  {
    this.owner = batchDialog;
    this.countText = countText;
    this.totalText = totalText;
    this.price = price;
  }
  
  @Override
  public final void onValueChanged(long value)
  {
    if (value >= owner.target.count) {
      value = owner.target.count;
    }
    countText.setText(UiUtils.formatNumber(value));
    // price is an int and value a long, so the product is computed as a long; e.g. price 30 at
    // value 4 shows 120.
    totalText.setText(UiUtils.formatNumber(price * value));
    if (owner.confirmButton != null) {
      if (value <= 0L) {
        owner.confirmButton.setEnabled(false);
      } else {
        owner.confirmButton.setEnabled(true);
      }
    }
    owner.count = value;
  }
}
