/*
 * Holds the views of one item slot in the troop panel, each looked up once from the panel's root
 * layout through an array of 19 view ids. refreshSlots fills or empties the slot through these
 * fields, and the click handlers read panel and index back from the row.
 */
package com.belleria.war2victory.game.ui.officer2.army.troop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TroopRow {
	final TroopDetailPanel panel;
	/**
	 * Slot position 0 to 10; refreshSlots matches item index fields against it and DismissClick
	 * sends it as the selector.
	 */
	final int index;
	View root;
	LinearLayout emptyLayout; // 空部队空间
	ImageView addButton;
	LinearLayout filledLayout; // 有部队的部队空间
	ImageView icon;
	TextView nameText, value1Text, value2Text, value3Text, value4Text, value5Text, descriptionText;
	LinearLayout layout1, layout2, layout3, layout4, layout5;
	ImageView expelButton;
	TextView extraText;

	/**
	 * panel.rootLayout must be set before construction, since every lookup goes through it; ids 0
	 * to 18 map onto the fields in declaration order.
	 */
	public TroopRow(TroopDetailPanel _panel, int _pos,int[] rowIds) {
		panel = _panel;
		index = _pos;
		root = panel.rootLayout.findViewById(rowIds[0]);
		emptyLayout = panel.rootLayout.findViewById(rowIds[1]);
		addButton = panel.rootLayout.findViewById(rowIds[2]);
		filledLayout = panel.rootLayout.findViewById(rowIds[3]);
		icon = panel.rootLayout.findViewById(rowIds[4]);
		nameText = panel.rootLayout.findViewById(rowIds[5]);
		value1Text = panel.rootLayout.findViewById(rowIds[6]);
		value2Text = panel.rootLayout.findViewById(rowIds[7]);
		value3Text = panel.rootLayout.findViewById(rowIds[8]);
		value4Text = panel.rootLayout.findViewById(rowIds[9]);
		value5Text = panel.rootLayout.findViewById(rowIds[10]);
		descriptionText = panel.rootLayout.findViewById(rowIds[11]);
		layout1 = panel.rootLayout.findViewById(rowIds[12]);
		layout2 = panel.rootLayout.findViewById(rowIds[13]);
		layout3 = panel.rootLayout.findViewById(rowIds[14]);
		layout4 = panel.rootLayout.findViewById(rowIds[15]);
		layout5 = panel.rootLayout.findViewById(rowIds[16]);
		expelButton = panel.rootLayout.findViewById(rowIds[17]);
		extraText = panel.rootLayout.findViewById(rowIds[18]);
	}

	public final void hide() {
		// Only the root view is hidden, and refreshSlots never shows it again because it toggles
		// just the inner layouts.
		root.setVisibility(8);
	}
}
