/*
 * Holds the views and an item list for one row of a RequirementAdapter, along with the adapter
 * that created it.
 */
package com.belleria.war2victory.game.ui.panel;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

final class ItemHolder {

	ItemHolder(RequirementAdapter a_adapter) {
		this.owner = a_adapter;
	}

	final RequirementAdapter owner;
	ImageView icon;
	TextView label;
	ImageView badge;
	TextView count;
	ArrayList items;
}
