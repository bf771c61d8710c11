/*
 * View holder for one item row. It caches the icon, three text views and two image buttons, so
 * ItemAdapter looks them up only when a row is first inflated.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class ListingHolder
{
	final ItemAdapter owner;
	ImageView icon;
	TextView		nameText;
	TextView		priceText;

	TextView		levelText;

	/**
	 * Holds the view found as itemDetailButton, which ItemAdapter wires to ItemDetailListener.
	 */
	ImageButton  buyButton;

	/**
	 * Holds itemSellButton, which ItemAdapter wires to ItemSellListener.
	 */
	ImageButton  sellButton;

	ListingHolder(ItemAdapter owner)
	{
		this.owner = owner;
	}
}
