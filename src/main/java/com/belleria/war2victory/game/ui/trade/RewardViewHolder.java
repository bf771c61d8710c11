/*
 * Holds the child views of one reward row; RewardAdapter finds them once at inflation and keeps
 * this holder as the row's tag.
 */
package com.belleria.war2victory.game.ui.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class RewardViewHolder {
	final RewardAdapter adapter ;

	ImageView    icon ;
	TextView     nameView ;
	TextView     countView ;	
	View         row ;
	TextView     valueView ;
	TextView     extraView ;
	
	RewardViewHolder(RewardAdapter adapter) {
		this.adapter = adapter ;
	}
}
