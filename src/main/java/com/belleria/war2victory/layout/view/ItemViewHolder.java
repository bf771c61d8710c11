/*
 * Holds the four child views of one reward grid cell, so RewardGridAdapter can rebind a recycled
 * cell without calling findViewById again.
 */
package com.belleria.war2victory.layout.view;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder
{
	ImageView iconView;
	ImageView badgeView;
	TextView nameView;
	TextView countView;
	final RewardGridAdapter adapter;
	
	ItemViewHolder(RewardGridAdapter gridAdapter)
	{
		this.adapter = gridAdapter;
	}
}
