/*
 * Feeds HeaderListPanel's ListView with two kinds of rows in one list: first buildingCount
 * action-button rows read from ActionButtons' static arrays, then one row per buff entry from
 * BuffManager. A position below buildingCount indexes those arrays; a position at or above it
 * indexes extraItems at position minus buildingCount. Both counts are read once in the
 * constructor, so notifyDataSetChanged redraws rows without reading them again. Button rows take
 * state and clicks from the panel's ActionButtons, and buff rows get a BuyConfirmListener.
 */
package com.belleria.war2victory.game.ui.trade;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.button.ActionButtons;
import com.belleria.war2victory.game.state.BuffManager;
import com.belleria.war2victory.game.state.CountdownEntry;
import com.belleria.war2victory.util.UiUtils;

final class ItemListAdapter extends BaseAdapter {
	final HeaderListPanel panel36;

	/**
	 * Number of leading button rows, from ActionButtons.getMode(). It must not exceed the length
	 * of the ActionButtons arrays indexed in getView.
	 */
	int  buildingCount    ;

	/**
	 * Buff entries keyed by buff code; getView reads the key and the value at the same offset.
	 */
	SparseArray          extraItems ;	
	
	public ItemListAdapter(HeaderListPanel panel) {
		super();
		panel36 = panel ;
		
		// Build button mode list.
		buildingCount = ActionButtons.getMode() ;
		
		extraItems = BuffManager.getInstance().getEntries() ;
	}

	@Override public final int getCount() {
		// Example: 4 button rows and 3 buff entries give 7 rows, and positions 4 to 6 map to
		// extraItems 0 to 2.
		return(buildingCount + extraItems.size()) ;
	}

	@Override public final Object getItem(int position) {
		// The position itself is returned; getView reads its data by index directly.
		return position;
	}

	@Override public final long getItemId(int position) {
		return position;
	}

	@Override public final View getView(int index, View convertView, ViewGroup parent) {
		View view;
		ItemViewHolder holder ;
		
		if (convertView == null) {
			view = LayoutInflater.from(panel36.context36).inflate(LayoutIds2.itemListRow, null);
			
			holder = new ItemViewHolder(this) ;
			holder.titleView = (TextView)view.findViewById(ViewIds.itemTitle);
			holder.countView = (TextView)view.findViewById(ViewIds.itemCount);
			holder.descriptionView = (TextView)view.findViewById(ViewIds.itemDescription);
			holder.statusView = (TextView)view.findViewById(ViewIds.itemStatus);
			holder.iconView = (ImageView)view.findViewById(ViewIds.itemIcon);
			holder.badgeView = (ImageView)view.findViewById(ViewIds.itemBadge);
			holder.buttonView = (ImageButton)view.findViewById(ViewIds.itemActionButton);
			// The action button is made visible once, at inflation; its enabled state and listener
			// are set on every bind.
			holder.buttonView.setVisibility(View.VISIBLE);
			
			view.setTag(holder) ;
		}
		else {
			view = convertView ;
			holder = (ItemViewHolder)view.getTag() ;
		}
		
		// Same as index < buildingCount.
		if(index <= buildingCount-1){
			holder.titleView.setText(ActionButtons.primaryIcons[index]);
			// A positive count shows the number and the badge. Zero or less hides the number while
			// keeping its space, and removes the badge.
			if (ActionButtons.minusOneIds[index] > 0) {
				holder.countView.setText(Integer.toString(ActionButtons.minusOneIds[index]));
				holder.countView.setVisibility(View.VISIBLE);
				holder.badgeView.setVisibility(View.VISIBLE);
			} else {
				holder.countView.setVisibility(View.INVISIBLE);
				holder.badgeView.setVisibility(View.GONE);
			}
			
			holder.descriptionView.setText(ActionButtons.secondaryIcons[index]);
			
			holder.buttonView.setBackgroundResource(ActionButtons.defaultIcons[index]);
			// An active button is disabled so no click can fire on it. An inactive one is enabled
			// and gets a fresh listener built with the panel's owner and this index.
			if (panel36.header.isActive(index)) {
				holder.statusView.setTextColor(panel36.context36.getResources().getColor(ColorIds.textActive));
				holder.statusView.setText(panel36.header.getLabel(index));
				holder.buttonView.setEnabled(false);
			}else{			
				holder.statusView.setTextColor(panel36.context36.getResources().getColor(ColorIds.textNormal));
				holder.statusView.setText(panel36.header.getLabel(index));
				holder.buttonView.setEnabled(true);
				holder.buttonView.setOnClickListener(panel36.header.createClickListener(panel36.getOwner(), index));
			}
			
			ImageLoader.showImageById(ActionButtons.zeroIds[index], ImageCategory.buff, holder.iconView);
			
		}else{
	
			final CountdownEntry item ;
			// valueAt and keyAt with the same offset give the entry and its buff code as a pair.
			item = (CountdownEntry)extraItems.valueAt(index-buildingCount) ;
			
			final int              buffCode ;
			buffCode = extraItems.keyAt(index-buildingCount) ;
			
			final String itemName ;
			
			// The display name is the string resource BuffManager maps this code to; it is also
			// passed to BuyConfirmListener for the confirmation text.
			itemName = panel36.context36.getString(BuffManager.getInstance().getBuffId(buffCode)) ;
			
			holder.titleView.setText(itemName);
			holder.countView.setText(Integer.toString(item.getValue()));
			holder.descriptionView.setText(item.getText());
			
			holder.buttonView.setBackgroundResource(DrawableIds.itemButton);
			holder.buttonView.setEnabled(true);

			// An idle buff shows the idle status in the normal color. A running one shows the
			// end-time label followed by its formatted end time, in the active color.
			if (!item.isRunning()) {
				holder.statusView.setTextColor(panel36.context36.getResources().getColor(ColorIds.textNormal));
				holder.statusView.setText(StringIds.statusIdle);
			}else{
				holder.statusView.setTextColor(panel36.context36.getResources().getColor(ColorIds.textActive));
				String formatFinishDate = UiUtils.formatDateTime(item.getEndTime()) ;
				holder.statusView.setText(panel36.context36.getString(StringIds.statusEndsAt) + formatFinishDate);
			}
			holder.buttonView.setOnClickListener(new BuyConfirmListener(this, item, itemName, buffCode));

			ImageLoader.showImageById(BuffManager.getInstance().getBuffValue(buffCode), ImageCategory.buff, holder.iconView);
			
			// Buff rows always show the count and badge, undoing any hidden state left by a reused
			// button row.
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.countView.setVisibility(View.VISIBLE);
		}
		
		// Apply striped list styling
		view.setBackgroundResource(index % 2 == 1 ? 0 : DrawableIds.listRowBackground) ;

		return view;
	}

	@Override public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
