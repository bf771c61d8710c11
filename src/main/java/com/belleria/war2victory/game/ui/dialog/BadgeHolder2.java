/*
 * Caches the label, row and icon views of one badge list row, so BadgeListAdapter.getView can
 * rebind a recycled row through its tag.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class BadgeHolder2
{
  final BadgeListAdapter adapter;
  
  TextView[] labels;
  
  ImageButton selectButton;
  
  View row;
  
  ImageButton sendButton;
  ImageButton useButton;
  
  ImageView icon;
  
  BadgeHolder2(final BadgeListAdapter adapter) {
    this.adapter = adapter;
  }
}
