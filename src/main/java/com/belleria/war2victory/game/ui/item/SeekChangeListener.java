/*
 * Stores each seek bar value in QuantityPage.selected and shows it, then enables the confirm
 * button only for values above 0. The button step is skipped until the footer has created the
 * button.
 */
package com.belleria.war2victory.game.ui.item;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

final class SeekChangeListener
  implements GameSeekBarValueListener
{
  final QuantityPage owner;

  SeekChangeListener(QuantityPage page)
  {
    this.owner = page;
  }
  
  @Override
  public final void onValueChanged(long value)
  {
    owner.selected = ((int)value);
    owner.valueText.setText(Integer.toString(owner.selected));
    if (owner.confirmButton == null) {
      return;
    }
    if (value > 0L) {
      owner.confirmButton.setEnabled(true);
    } else {
      owner.confirmButton.setEnabled(false);
    }
  }
}
