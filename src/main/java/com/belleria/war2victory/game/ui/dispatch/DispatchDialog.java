/*
 * Popup that shows a leader's dispatch conditions and possible rewards, and runs the dispatch
 * exchange with the server. The body and footer are built from detail, the leader taken from the
 * 10002 object, and the confirm button is enabled only when every condition is met. sendDispatch
 * sends 10003, and onResult drives the rest. A success either shows the rewards at once
 * (autoDispatch) or sends 2026, 10005, 1005 and 10001; after that, 10005 may ask for 10002 for the
 * first troop, and 10001 shows the rewards. The parent popup must be a DispatchSelectPage, whose
 * current tab supplies the slot value.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.framework.view.NoScrollGridView;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.rank.ArmyList;
import com.belleria.war2victory.protocol.rank.HeroInfo;
import com.belleria.war2victory.protocol.rank.HeroSkill;
import com.belleria.war2victory.protocol.rank.ItemSlotList;
import com.belleria.war2victory.protocol.rank.MemberRank;
import com.belleria.war2victory.protocol.rank.SkillLevel;
import com.belleria.war2victory.protocol.rank.Troop;
import com.belleria.war2victory.protocol.rank.TroopList;
import com.belleria.war2victory.game.newbieguide.GuideManager;
import com.belleria.war2victory.game.newbieguide.GuideOverlay;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.item.ItemEntry;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.layout.view.RewardDialog;

import java.util.ArrayList;
import java.util.List;

public final class DispatchDialog extends ContentPopup implements ProtocolCallback {
	/**
	 * When set, a successful 10003 shows the rewards straight away and closes the dialog instead
	 * of sending the follow-up requests.
	 */
	public static boolean autoDispatch;
	private Button confirmButton;
	/**
	 * Leader whose conditions (buffs) and rewards (skills) are shown. It is replaced when a 10002
	 * result arrives, and the grid adapter reads its skills on every redraw.
	 */
	protected MemberRank detail;
	private DispatchSelectPage page;
	private TextView summaryText;
	private TextView statusText;
	private DispatchArmyAdapter adapter;
	private String title;

	public DispatchDialog(Context context, PopupView parent, String title) {
		super(context, parent);
		// The cast throws ClassCastException unless the parent is a DispatchSelectPage; the page
		// is needed later for getCurrentLimit.
		this.page = (DispatchSelectPage)parent;
		this.setMode(38);
		HeroInfo heroInfo = (HeroInfo)NetworkManager.getInstance().createRequest(10002);
		this.detail = heroInfo.getLeader();
		this.title = title;
		// Must run after detail and title are set, since createBody and createFooter read
		// both.
		this.onCreateContentView();
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onResult(ProtocolRequest request) {
		switch(request.protocolId) {
		// Result of the last request in the follow-up chain: the dialog leaves, and the rewards
		// are read from the 10003 object, not from this request.
		case 10001: {
			this.goBack();
			GameActivity.instance.hideLoadingOverlay();
			ArmyList armyList = (ArmyList)NetworkManager.getInstance().createRequest(10003);
			ArrayList rewards = new ArrayList();
			byte hasSpecial = 0;

			for(int i = 0; i < armyList.items.size(); ++i) {
				HeroSkill skill = (HeroSkill)armyList.items.get(i);
				ItemEntry info = new ItemEntry();
				info.title = skill.name;
				info.count = skill.value;
				info.price = skill.level;
				info.description = skill.desc;
				info.enabled = skill.state == 1;
				if(info.enabled) {
					// One item in state 1 is enough for the special title; for example, states [0,
					// 1, 0] give specialRewardTitle, while [0, 0] give rewardText.
					hasSpecial = 1;
				}

				rewards.add(info);
			}

			String dialogTitle;
			if(hasSpecial != 0) {
				dialogTitle = this.getContext().getString(StringIds.specialRewardTitle);
			} else {
				dialogTitle = this.getContext().getString(StringIds.rewardText);
			}

			RewardDialog rewardDialog = new RewardDialog(this.getContext(), rewards, dialogTitle);
			GameActivity activity = GameActivity.instance;
			PopupManager.show(rewardDialog);
			break;
		}
		case 10002:
			// Only the fields change here, and onResume does nothing, so the built body keeps what
			// createBody set.
			this.detail = ((HeroInfo)request).getLeader();
			this.title = this.detail.name;
			this.onResume();
			GameActivity.instance.hideLoadingOverlay();
			break;
		case 10003: {
			ArmyList armyList = (ArmyList)request;
			// With any other state code this case does nothing further.
			if(armyList.stateCode == 1) {
				if(autoDispatch) {
					GameActivity.instance.hideLoadingOverlay();
					ArrayList rewards = new ArrayList();
					boolean hasSpecial = false;

					for(int i = 0; i < armyList.items.size(); ++i) {
						HeroSkill skill = (HeroSkill)armyList.items.get(i);
						ItemEntry info = new ItemEntry();
						info.title = skill.name;
						info.count = skill.value;
						info.price = skill.level;
						info.description = skill.desc;
						info.enabled = skill.state == 1;
						if(info.enabled) {
							hasSpecial = true;
						}

						rewards.add(info);
					}

					String dialogTitle;
					if(hasSpecial) {
						dialogTitle = this.getContext().getString(StringIds.specialRewardTitle);
					} else {
						dialogTitle = this.getContext().getString(StringIds.rewardText);
					}

					RewardDialog rewardDialog = new RewardDialog(this.getContext(), rewards, dialogTitle);
					GameActivity activity = GameActivity.instance;
					PopupManager.show(rewardDialog);
					this.onClose();
				} else {
					ItemSlotList slotList = (ItemSlotList)NetworkManager.getInstance().createRequest(10001);
					// slot takes the limit byte of the currently selected RewardPickPanel tab.
					slotList.slot = this.page.getCurrentLimit();
					// slot is set on the 10001 object before the ids are sent, so that request
					// carries it.
					NetworkManager.getInstance().sendByIds(this, new int[]{2026, 10005, 1005, 10001});
				}
			}
			break;
		}
		case 10005: {
			List troops = ((TroopList)request).getTroops();
			// With troops, the first troop's id becomes the hero fetched by 10002, whose result
			// replaces detail. An empty list closes the dialog and shows guide step 32 instead.
			if(troops.size() > 0) {
				Troop troop = (Troop)troops.get(0);
				HeroInfo heroInfo = (HeroInfo)NetworkManager.getInstance().createRequest(10002);
				heroInfo.setHeroId(troop.id);
				NetworkManager.getInstance().sendByIds(this, new int[]{10002});
			} else {
				this.goBack();
				GameActivity.instance.hideLoadingOverlay();
				GuideOverlay.getInstance().show(GuideManager.getInstance().createStep(32), false);
			}
			break;
		}
		default:
			break;
		}

	}

	@Override
	public final View createFooter() {
		View view = View.inflate(this.getContext(), LayoutIds2.dispatchButtons, null);
		this.confirmButton = (Button)view.findViewById(ViewIds.dispatchButton);
		this.confirmButton.setOnClickListener(new DispatchConfirmListener(this));

		// Dispatch is only allowed once no condition is left unmet
		int i;
		// Stops at the first condition whose value is 0, so i reaches size only when all are met.
		// Values [1, 0, 1] stop at i = 1 and disable the button; an empty list gives i = 0 = size
		// and enables it.
		for(i = 0; i < this.detail.buffs.size() && ((SkillLevel)this.detail.buffs.get(i)).value != 0; ++i) {
			;
		}

		if(i >= this.detail.buffs.size()) {
			this.confirmButton.setEnabled(true);
		} else {
			this.confirmButton.setEnabled(false);
		}

		return view;
	}

	@Override
	public final void onHide() {
	}

	public final void sendDispatch() {
		// Disabled at once so a second tap cannot send another 10003 while this one is pending.
		this.confirmButton.setEnabled(false);
		GameActivity.instance.showLoadingOverlay();
		HeroInfo heroInfo = (HeroInfo)NetworkManager.getInstance().createRequest(10002);
		ArmyList armyList = (ArmyList)NetworkManager.getInstance().createRequest(10003);
		// The 10003 request carries the current leader's id in its count field.
		armyList.count = heroInfo.getLeader().id;
		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{10003});
	}

	public final View getConfirmButton() {
		return this.confirmButton;
	}

	@Override
	public final View createBody() {
		LinearLayout layout = (LinearLayout)View.inflate(this.getContext(), LayoutIds2.dispatchContent, null);
		ViewGroup conditionList = (ViewGroup)layout.findViewById(ViewIds.conditionList);

		int i;
		SkillLevel condition;
		TextView labelText;
		TextView stateText;
		ImageView stateIcon;
		ImageView divider;
		// One row per condition: value 0 is shown as unmet, with its colour and icon, and any
		// other value as met.
		for(i = 0; i < this.detail.buffs.size(); ++i) {
			condition = (SkillLevel)this.detail.buffs.get(i);
			View row = View.inflate(this.getContext(), LayoutIds2.dispatchConditionItem, null);
			labelText = (TextView)row.findViewById(ViewIds.conditionLabel);
			stateText = (TextView)row.findViewById(ViewIds.conditionState);
			stateIcon = (ImageView)row.findViewById(ViewIds.conditionIcon);
			divider = (ImageView)row.findViewById(ViewIds.conditionDivider);
			labelText.setText(condition.name);
			if(condition.value == 0) {
				stateText.setText(StringIds.conditionUnmet);
				stateText.setTextColor(this.getContext().getResources().getColor(ColorIds.conditionUnmet));
				stateIcon.setBackgroundResource(DrawableIds.conditionUnmetIcon);
			} else {
				stateText.setText(StringIds.conditionMet);
				stateText.setTextColor(this.getContext().getResources().getColor(ColorIds.conditionMet));
				stateIcon.setBackgroundResource(DrawableIds.conditionMetIcon);
			}

			// 8 is View.GONE, so the last row drops its divider and no line trails the list.
			if(i == this.detail.buffs.size() - 1) {
				divider.setVisibility(8);
			}

			conditionList.addView(row);
		}

		this.setTitle(this.title);
		this.summaryText = (TextView)layout.findViewById(ViewIds.dispatchDescription);
		// detail.icon is parsed as HTML for the description text.
		this.summaryText.setText(Html.fromHtml(this.detail.icon));
		this.statusText = (TextView)layout.findViewById(ViewIds.rewardHint);
		int hasSpecial = 0;

		// Same state-1 test as in onResult: any skill in state 1 switches the hint to
		// specialRewardHint. Unlike the adapter's getCount, this loop assumes skills is non-null.
		for(int j = 0; j < this.detail.skills.size(); ++j) {
			HeroSkill skill = (HeroSkill)this.detail.skills.get(j);
			if(skill.state == 1) {
				hasSpecial = 1;
			}
		}

		String hint;
		if(hasSpecial != 0) {
			hint = this.getContext().getString(StringIds.specialRewardHint);
		} else {
			hint = this.getContext().getString(StringIds.rewardText);
		}

		this.statusText.setText(hint);
		FrameLayout rewardContainer = (FrameLayout)layout.findViewById(ViewIds.rewardContainer);
		View gridRoot = LayoutInflater.from(GameActivity.instance).inflate(LayoutIds2.gridContainer, null);
		NoScrollGridView grid = (NoScrollGridView)gridRoot.findViewById(ViewIds.grid);
		// A transparent selector hides the grid's pressed highlight.
		grid.setSelector(new ColorDrawable(0));
		this.adapter = new DispatchArmyAdapter(this);
		grid.setAdapter(this.adapter);
		// -1 is MATCH_PARENT, so the grid fills the reward container in both directions.
		rewardContainer.addView(grid, new ViewGroup.LayoutParams(-1, -1));
		return layout;
	}
}
