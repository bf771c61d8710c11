/*
 * Holds the detail pane's views for OfficerActionPanel and, in bind, fills them from the panel's
 * officer record: the progress bar, the stat figures and their reduction notes, the timed list and
 * which action icons show. bind also gives six icons new click listeners, each wrapping this
 * holder so it reaches the panel through owner. createRightView assigns every view field and then
 * calls bind, and refresh calls bind again later.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.net.protocol.city.OwnerListReply;

final class DetailViewHolder {
	final OfficerActionPanel owner;

	/**
	 * Every view field is assigned by createRightView before its first bind, and bind dereferences
	 * all of them.
	 */
	ImageView portrait;
	ImageView sideButton;
	ProgressBar progressBar;
	TextView progressText;
	ImageView recallIcon;
	ImageView dismissIcon;
	TextView freeCountText;
	TextView remainText;
	TextView availableText;
	TextView reserveText;
	TextView shortageText;
	TextView extraText;
	TextView countText;
	ImageView moveIcon;
	TextView valueText;
	ImageView clearIcon;
	TextView rankText;
	ImageView repairIcon;
	TextView hurtText;
	TextView injuredText;
	TextView woundedText;
	TextView sickText;
	TextView fatigueText;
	View listContainer;
	ListView historyList;
	
	DetailViewHolder(OfficerActionPanel owner) {
		this.owner = owner;
	}

	/**
	 * Hides all six action icons, the same set the non-interactive branch of bind hides one by
	 * one.
	 */
	private void hideActionIcons() {
		clearIcon.setVisibility(View.GONE);
		repairIcon.setVisibility(View.GONE);
		moveIcon.setVisibility(View.GONE);
		recallIcon.setVisibility(View.GONE);
		sideButton.setVisibility(View.GONE);
		dismissIcon.setVisibility(View.GONE);
	}
	
	/**
	 * Also rewrites the header's rank, level and type, so the header views must exist. Every call
	 * installs fresh click listeners, replacing the earlier ones.
	 */
	public final void bind() {
		OfficerInfo info = owner.detailData.general;
		owner.gradeIcon.setImageResource(ResourceIds.airIds[info.rank - 1]);
		owner.levelLabel.setText(owner.panelContext.getString(StringIds.levelPrefix) + info.level);
		owner.typeText.setText(ResourceIds.shipIds[owner.viewType]);
		portrait.setImageResource(ResourceIds.airIds[info.rank - 1]);
		// owner.viewHolder is this same holder, because createRightView assigns it before calling
		// bind.
		owner.viewHolder.sideButton.setOnClickListener(new PortraitClickListener(this));
		// a maximum of -1 means the progress has no upper limit
		if(info.progressMax != -1) {
			// Integer percentage capped at 100: progress 30 of 120 gives 3000 / 120 = 25, and
			// progress 1 of 3 truncates to 33, while progress 150 of 120 takes the cap and gives
			// 100.
			int temp = (info.progress >= info.progressMax) ? 100 : (info.progress * 100 / info.progressMax);
			progressBar.setMax(100);
			progressBar.setProgress(temp);
			progressText.setText(new StringBuilder(String.valueOf(info.progress)).append("/").append(info.progressMax).toString());
		} else {
			// With no upper limit the bar is drawn full and the text shows the progress over a
			// dash, for example 40/-.
			progressBar.setMax(100);
			progressBar.setProgress(100);
			progressText.setText(new StringBuilder(String.valueOf(info.progress)).append("/").append("-").toString());
		}
		owner.viewHolder.recallIcon.setOnClickListener(new RecallClickListener(this));
		owner.viewHolder.dismissIcon.setOnClickListener(new OpenTaskListener(this));
		// Each figure is shown net of its reduction: troopTotal less troopBonus, remainTotal less
		// remainBonus, and so on. For example, remainTotal 50 with remainBonus 8 shows 42.
		freeCountText.setText(Integer.toString(info.troopTotal - info.troopBonus));
		remainText.setText(Integer.toString(info.remainTotal - info.remainBonus));
		availableText.setText(Integer.toString(info.attackTotal - info.attackBonus));
		reserveText.setText(Integer.toString(info.rescueTotal - info.rescueBonus));
		shortageText.setText(Integer.toString(info.dataTotal - info.dataBonus));
		extraText.setText(Integer.toString(info.extra));
		// The number is turned into a String first, because TextView.setText(int) would treat it
		// as a string resource id.
		countText.setText("" + info.count);
		owner.viewHolder.moveIcon.setOnClickListener(new ShowDetailClickListener(this));
		valueText.setText("" + info.value);
		owner.viewHolder.clearIcon.setOnClickListener(new ShowMoveClickListener(this));
		rankText.setText("" + info.rank);
		owner.viewHolder.repairIcon.setOnClickListener(new ShowRecallClickListener(this));
		// One format string serves all five reduction notes below, each filled with its own bonus.
		String string = owner.panelContext.getString(StringIds.reductionFormat);

		// A note shows only for a positive bonus; for example remainBonus 8 makes hurtText show
		// the format filled with 8, while 0 or a negative value hides it.
		if(info.remainBonus <= 0) {
			hurtText.setVisibility(View.GONE);
		} else {
			hurtText.setVisibility(View.VISIBLE);
			hurtText.setText(String.format(string, info.remainBonus));
		}

		if(info.troopBonus <= 0) {
			injuredText.setVisibility(View.GONE);
		} else {
			injuredText.setVisibility(View.VISIBLE);
			injuredText.setText(String.format(string, info.troopBonus));
		}

		if(info.attackBonus <= 0) {
			woundedText.setVisibility(View.GONE);
		} else {
			woundedText.setVisibility(View.VISIBLE);
			woundedText.setText(String.format(string, info.attackBonus));
		}

		if(info.rescueBonus <= 0) {
			sickText.setVisibility(View.GONE);
		} else {
			sickText.setVisibility(View.VISIBLE);
			sickText.setText(String.format(string, info.rescueBonus));
		}

		if(info.dataBonus <= 0) {
			fatigueText.setVisibility(View.GONE);
		} else {
			fatigueText.setVisibility(View.VISIBLE);
			fatigueText.setText(String.format(string, info.dataBonus));
		}
		// The timed list is shown only while the 11042 reply has entries;
		// OfficerActionPanel.update counts those entries down and removes expired ones.
		OwnerListReply list = (OwnerListReply) NetworkManager.getInstance().createRequest(11042);
		if(list.entries.size() > 0) {
			listContainer.setVisibility(View.VISIBLE);
			owner.viewHolder.historyList.setAdapter(owner.listAdapter);
			// The adapter is the panel's shared listAdapter, so update can refresh it; the list
			// itself is disabled.
			owner.viewHolder.historyList.setEnabled(false);
		} else {
			listContainer.setVisibility(View.GONE);
		}

		// Not interactive: every action icon is hidden, whatever viewType is.
		if(!owner.interactive) {
			clearIcon.setVisibility(View.GONE);
			repairIcon.setVisibility(View.GONE);
			moveIcon.setVisibility(View.GONE);
			recallIcon.setVisibility(View.GONE);
			sideButton.setVisibility(View.GONE);
			dismissIcon.setVisibility(View.GONE);
		} else {
			// viewTypes 0 and 2 show four icons and decide the side button by rank; dismissIcon is
			// not changed in that case, while 8 and every other type hide all six.
			switch(owner.viewType) {
			case 0:
			case 2:
				clearIcon.setVisibility(View.VISIBLE);
				repairIcon.setVisibility(View.VISIBLE);
				moveIcon.setVisibility(View.VISIBLE);
				recallIcon.setVisibility(View.VISIBLE);
				// The side button is hidden from rank 5 upward.
				sideButton.setVisibility((info.rank >= 5) ? View.GONE : View.VISIBLE);
				break;
			case 8:
				hideActionIcons();
				break;
			default:
				hideActionIcons();
				break;
			}
		}
		// Runs after the branches above and overrides them, so with canRecall set and viewType 3
		// the clearIcon shows even on a non-interactive panel.
		if(owner.canRecall && owner.viewType == 3) {
			clearIcon.setVisibility(View.VISIBLE);
		}
	}
}
