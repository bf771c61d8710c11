/*
 * Caches one list row's child views so TaskAdapter looks them up once per inflate; the adapter
 * fills these fields right after construction.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

  public CheckBox checkBox;
  public ImageView iconImage;
  public TextView titleText;
  public TextView stateText;
  public TextView timeText;
  public ImageButton actionButton;
  
  final TaskAdapter adapter;
  
  ViewHolder(TaskAdapter taskAdapter) {
    adapter = taskAdapter;
  }
}
