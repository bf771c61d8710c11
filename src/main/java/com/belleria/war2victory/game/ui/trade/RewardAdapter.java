/*
 * Supplies reward rows to a PullPagedView for TimedRefreshPanel. loadRewards takes the entry list
 * from the response object for id 7006, in the constructor and again on each refresh. getItemView
 * builds or reuses a row, fills it from the RewardEntry at that index and attaches a
 * RewardClickListener. context and provider are kept so click handling can later open a dialog
 * with them.
 */
package com.belleria.war2victory.game.ui.trade;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.RewardEntry;
import com.belleria.war2victory.net.protocol.social.TroopListResponse;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.List;

public final class RewardAdapter implements PageItemProvider {
	final Context                   context ;
	/**
	 * Passed on by RewardMessageListener when it opens a BatchBuyView.
	 */
	final PopupView			provider ;
	
	private List             rewards ;
	
	public RewardAdapter(Context context, PopupView provider) {
		this.context = context ;
		this.provider = provider ;
		
		loadRewards() ;
	}
	
	@Override public final int getCount() {
		// Relies on loadRewards having set a list; no null check is made here.
		return (rewards.size()) ;
	}
	
	@Override public final View getItemView(int index, View convertView, ViewGroup parent) {
		View view ;
		RewardViewHolder holder ;
		RewardEntry reward ;
		Bitmap bitmap ;
		
		if (convertView == null) {
			// Child views are looked up once per inflated row and kept in the holder tagged on the
			// view.
			holder = new RewardViewHolder(this) ;
			view = View.inflate(context,
					LayoutIds2.rewardItem,
					null) ;
			holder.icon = (ImageView)view.findViewById(ViewIds.rewardIcon) ;
			holder.nameView = (TextView)view.findViewById(ViewIds.itemTitle) ;			
			holder.countView = (TextView)view.findViewById(ViewIds.itemCount) ;
			holder.row = view.findViewById(ViewIds.rewardRow) ;
			holder.valueView = (TextView)view.findViewById(ViewIds.rewardValue) ;
			holder.extraView = (TextView)view.findViewById(ViewIds.rewardExtra) ;
			view.setTag(holder) ;
		}
		else {
			view = convertView ;
			holder = (RewardViewHolder)view.getTag() ;
		}
		
		reward = (RewardEntry)rewards.get(index) ;
		
		// A null return shows the default icon. The callback, bound to this row's holder, sets the
		// icon when a bitmap is delivered.
		bitmap = ImageLoader.loadImageAsync(
				reward.label,
				ImageCategory.cimelia,
				new IconLoadCallback(this,holder)) ;
		
		if (bitmap == null) {
			holder.icon.setImageResource(DrawableIds.defaultIcon) ;
		}
		else {
			holder.icon.setImageBitmap(bitmap) ;
		}
		
		holder.nameView.setText(reward.name) ;
		// Concatenating with an empty string turns the number into text; setText with a bare int
		// would be taken as a resource id.
		holder.countView.setText("" + reward.amount) ;
		holder.extraView.setText("" + reward.extra) ;
		
		// A positive extra is shown in the highlight color; zero or a negative value uses the
		// normal color.
		if (reward.extra > 0) {
			holder.extraView.setTextColor(context.getResources().getColor(ColorIds.textHighlight)) ;
		}
		else {
			holder.extraView.setTextColor(context.getResources().getColor(ColorIds.textNormal)) ;
		}
		
		// kind 0 hides valueView while keeping its space; any other kind shows it.
		if (reward.kind == 0) {
			holder.valueView.setVisibility(View.INVISIBLE) ;
		}
		else {
			holder.valueView.setVisibility(View.VISIBLE) ;
		}

		// A fresh listener is set on each bind, since a reused view may now show another reward.
		view.setOnClickListener(new RewardClickListener(this, reward)) ;

		return (view) ;
	}
	
	public final void loadRewards() {
		TroopListResponse response ;
		response = (TroopListResponse)NetworkManager.getInstance().createRequest(7006) ;
		rewards = response.getEntries() ;
	}
}
