/*
 * List adapter over the target or bonus entries of one task, read from the 22002 mission map by
 * task id; mode 3 selects the target entries and any other mode the bonus entries. Each row shows
 * a requirements header, one line per feature, a contents header, one line per tag, and a claim
 * button whose label and enabled state come from the entry's level and feature flags. A button
 * click hands the entry id to callback, and notifyDataSetChanged rereads the entries so that a
 * refreshed 22002 reply shows in the list.
 */
package com.belleria.war2victory.game.ui.troop.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.net.message.Flag;
import com.belleria.war2victory.net.message.Label;
import com.belleria.war2victory.net.message.Mission;
import com.belleria.war2victory.net.message.MissionMapResponse;
import com.belleria.war2victory.net.message.Profile;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;

import java.util.List;

@SuppressWarnings("rawtypes")
public final class RewardListAdapter extends BaseAdapter {

	private Context context;
	private int taskId;
	private List items; 
	private int mode;
	
	/**
	 * Package-private so that RewardClickListener can reach it; set once in the constructor.
	 */
	OptionSelectedCallback callback;
	
	public RewardListAdapter(Context context, int kind, OptionSelectedCallback callback, int taskId) {
		this.context = context;
		this.mode = kind;
		this.callback = callback;
		this.taskId = taskId;
		loadItems();
	}

	private void loadItems() {
		Mission mission = ((MissionMapResponse) NetworkManager.getInstance().createRequest(22002)).getMission(taskId);
		items = (mode == 3 ? mission.target : mission.bonus).getEntries();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null rather than an exception.
		if (position >= 0 && position < items.size())
			return items.get(position);
		else
			return null;
	}
	
	@Override
	public long getItemId(int position) {
		// Out-of-range positions give -1 here.
		if (position >= 0 && position < items.size())
			return ((Profile) items.get(position)).getId();
		else
			return -1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PanelHolder holder;
		final View view;
		
		// Rows are recycled: a new row keeps its PanelHolder as the view tag, and a recycled row
		// reads the holder back from it.
		if (convertView == null) {
			holder = new PanelHolder(this, (byte) 0);
			view = View.inflate(context, LayoutIds2.rewardListItem, null);
			holder.container = (ViewGroup) view.findViewById(ViewIds.rewardContainer);
			holder.button = (Button) view.findViewById(ViewIds.rewardButton);
			view.setTag(holder);
		} else {
			holder = (PanelHolder) convertView.getTag();
			view = convertView;
		}
		// A recycled row still holds the previous entry's lines, so they are removed before this
		// entry's lines are added.
		holder.container.removeAllViews();
		
		Profile item = (Profile) items.get(position);
		TextView nameView = (TextView) View.inflate(context, LayoutIds2.rewardTextLine, null);
		nameView.setText(StringIds.rewardRequirements);
		nameView.setTextColor(context.getResources().getColor(ColorIds.rewardHeader));
		holder.container.addView(nameView);
		
		List bonuses = item.getFeatures();
		
		for (int i = 0; i < bonuses.size(); i++) {
			Flag bonus = (Flag) bonuses.get(i);
			TextView bonusView = (TextView) View.inflate(context, LayoutIds2.rewardTextLine, null);
			bonusView.setText(bonus.getText());
			holder.container.addView(bonusView);
		}
		
		TextView levelView = (TextView) View.inflate(context, LayoutIds2.rewardTextLine, null);
		levelView.setText(StringIds.rewardContents);
		levelView.setTextColor(context.getResources().getColor(ColorIds.rewardHeader));
		holder.container.addView(levelView);
		
		List levels = item.getTags();
		
		for (int i = 0; i < levels.size(); i++) {
			Label level = (Label) levels.get(i);
			TextView buttonView = (TextView) View.inflate(context, LayoutIds2.rewardTextLine, null);
			buttonView.setText(level.getText());
			holder.container.addView(buttonView);
		}
		
		// Level 1 picks the done label in either mode; mode 3 uses the target labels and other
		// modes the bonus labels.
		if (mode == 3) {
			if (item.getLevel() == 1) {
				holder.button.setText(StringIds.rewardTargetDone);
			} else {
				holder.button.setText(StringIds.rewardTargetClaim);
			}
		} else {
			if (item.getLevel() == 1) {
				holder.button.setText(StringIds.rewardBonusDone);
			} else {
				holder.button.setText(StringIds.rewardBonusClaim);
			}
		}
		
		holder.button.setOnClickListener(new RewardClickListener(this, item));
		
		// The button is enabled only when every feature's isFlag is true and the level is not 1.
		// Example: features [true, false] disable it; features [true, true] enable it at level 2
		// but not at level 1. An entry with no features passes the flag check.
		boolean charged = true;
		List conditions = item.getFeatures();
		
		for (int i = 0; i < conditions.size(); i++) {
			Flag condition = (Flag) conditions.get(i);
			if (!condition.isFlag()) {
				charged = false;
				break;
			}
		}
		
		charged = charged ? item.getLevel() != 1 : false;
		
		if (charged) {
			holder.button.setEnabled(true);
		} else {
			holder.button.setEnabled(false);
		}
		
		return view;
	}/// end method getView(int position, View convertView, ViewGroup parent)
	
	@Override
	public void notifyDataSetChanged() {
		// The entries are reloaded first so that the rows rebuilt after the notification read the
		// new data.
		loadItems();
		super.notifyDataSetChanged();
	}/// end method notifyDataSetChanged()
	
}
