package com.belleria.war2victory.game.ui.dialog;

import android.widget.TextView;

/**
 * Cached name and value views of one record row.
 */
final class RecordViewHolder {
   TextView nameView;
   TextView valueView;
   final RecordAdapter3 adapter;
   RecordViewHolder(RecordAdapter3 adapter) {
      this.adapter = adapter;
   }
}
