/*
 * Caches the buttons and text views of one record row, so RecordAdapter4 can rebind a recycled row
 * through its tag.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.widget.ImageButton;
import android.widget.TextView;

final class RecordHolder2
{
  final RecordAdapter4 adapter;
  ImageButton actionButton;
  
  ImageButton toggleButton;
  
  TextView statusText;
  
  TextView levelText;
  
  TextView nameText;
  
  TextView countText;
  
  RecordHolder2(final RecordAdapter4 adapter) {
    this.adapter = adapter;
  }
}
