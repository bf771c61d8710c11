/*
 * Holds the child views of one item-list row; ItemListAdapter looks them up once when it inflates
 * the row and stores this holder as the row's tag for reuse.
 */
package com.belleria.war2victory.game.ui.trade;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {	  
	final ItemListAdapter adapter36 ;

	TextView     titleView ;
	TextView     countView ;
	TextView     descriptionView ;
	TextView     statusView ;
	ImageView    iconView ;
	ImageView    badgeView ;
	ImageButton  buttonView ;

	ItemViewHolder(ItemListAdapter adapter) {
		this.adapter36 = adapter ;
	}
}
