/*
 * Shows one officer in a two-pane tab: createLeftView fills the header and createRightView builds
 * a DetailViewHolder, binds it and subscribes to TickScheduler until onDestroy. When interactive,
 * createSummaryView picks an action bar by viewType; its button listeners store a RewardMessage or
 * a StateMessage25 here, set actionType and call dispatchOrder, which forwards the stored message
 * to the handler they pass. On each tick, update counts down the entries of the 11042 reply and
 * redraws the list. onResult answers protocol 8007, sent by RecallClickListener, by opening
 * OfficerDetailDialog.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.protocol.message.StateMessage25;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.protocol.message.RewardMessage;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.building.AttributeListAdapter;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelTab;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.net.protocol.city.OwnerEntry;
import com.belleria.war2victory.net.protocol.city.OwnerListReply;

import java.util.Observable;
import java.util.Observer;

public final class OfficerActionPanel extends TwinPanelTab implements ProtocolCallback, Observer {
	/**
	 * Passed to OfficerDetailDialog in onResult and also stored as subjectId.
	 */
	final ArmyTabDialog listener;

	/**
	 * Chooses the action bar in createSummaryView and the icon set in bind, and indexes
	 * ResourceIds.shipIds for the type label, so it must be a valid index there.
	 */
	final int viewType;

	/**
	 * When false, createSummaryView returns null and bind hides the action icons.
	 */
	final boolean interactive;

	/**
	 * 0 makes dispatchOrder send dispatchOrder (the RewardMessage), 1 makes it send transferOrder;
	 * listeners set it together with the matching message just before the call.
	 */
	int actionType;

	private final int altMode = 1;

	private final int defaultMode = 0;

	final AttributeListAdapter listAdapter;

	final Context panelContext;

	/**
	 * Read once in the constructor; every listener takes the officer's uid, name or level from its
	 * general record.
	 */
	final OfficerRecord detailData;

	/**
	 * Created by createLeftView and rewritten by bind, so the header must be built before the
	 * first bind.
	 */
	ImageView gradeIcon;

	TextView levelLabel;

	TextView typeText;

	DetailViewHolder viewHolder;

	/**
	 * True when the officer's recallFlag is 1; it hides the confirm-transfer and recall buttons of
	 * the viewType 3 bar and re-shows clearIcon in bind.
	 */
	boolean canRecall;

	/**
	 * Handed to the MemberListDialog that ShowMoveClickListener opens: whether it lists only the
	 * default entry (nothing here limits it), and its parent popup, the officer window, which a
	 * move's refresh returns to.
	 */
	boolean targetId;
	PopupView subjectId;

	/**
	 * Filled by FirstOrderListener and SecondOrderListener and sent when actionType is 0.
	 */
	RewardMessage dispatchOrder;

	/**
	 * Filled by the transfer, confirmed-transfer and recall listeners and sent when actionType is
	 * 1.
	 */
	StateMessage25 transferOrder;

	public OfficerActionPanel(Context context, boolean interactive, ArmyTabDialog listener, int viewType) {
		super(context, StringIds.officerDetailTitle);
		canRecall = false;
		panelContext = context;
		this.interactive = interactive;
		detailData = (OfficerRecord) NetworkManager.getInstance().createRequest(11002);
		// Any recallFlag other than 1 leaves canRecall false.
		canRecall = detailData.general.recallFlag == 1;
		this.viewType = viewType;
		this.listener = listener;
		subjectId = listener;
		listAdapter = new AttributeListAdapter();
	}
	
	@Override
	public final View createSummaryView() {
		View view = null;
		if(interactive) {
			switch(viewType) {
			case 0:
			case 1:
			case 2:
			case 4:
			case 6:
			case 7:
			case 9:
				view = View.inflate(panelContext, LayoutIds.officerShareBar, null);
				((Button) view.findViewById(ViewIds.shareButton)).setOnClickListener(new ShareListener(this));
				break;
			case 5:
				view = View.inflate(panelContext, LayoutIds.officerOrderBar, null);
				Button button = (Button) view.findViewById(ViewIds.secondOrderButton);
				((Button) view.findViewById(ViewIds.firstOrderButton)).setOnClickListener(new FirstOrderListener(this));
				button.setOnClickListener(new SecondOrderListener(this));
				break;
			case 3:
				view = View.inflate(panelContext, LayoutIds.officerTransferBar, null);
				Button inviteTransferButton = (Button) view.findViewById(ViewIds.transferButton);
				Button cancelInviteTransferButton = (Button) view.findViewById(ViewIds.confirmTransferButton);
				Button cancelRecallButton = (Button) view.findViewById(ViewIds.recallButton);
				
				// Both buttons show only while canRecall is false; the plain transfer button
				// always shows.
				cancelInviteTransferButton.setVisibility(!canRecall ? View.VISIBLE : View.GONE);
				cancelRecallButton.setVisibility(!canRecall ? View.VISIBLE : View.GONE);
				
				inviteTransferButton.setOnClickListener(new TransferListener(this));
				cancelInviteTransferButton.setOnClickListener(new ConfirmTransferListener(this));
				cancelRecallButton.setOnClickListener(new ConfirmRecallListener(this));
			default:
				break;
			}
		}
		return view;
	}

	@Override
	public final void onResult(ProtocolRequest request) {
		// Only 8007 is handled; it is the request RecallClickListener sends with this panel as
		// callback, so the loading overlay it showed is hidden here.
		if(request.protocolId == 8007) {
			GameActivity.instance.hideLoadingOverlay();
			OfficerDetailDialog dialog = new OfficerDetailDialog(GameActivity.instance, listener);
			dialog.showNow();
		}
	}

	/**
	 * Any actionType other than 0 or 1 sends nothing.
	 */
	public final void dispatchOrder(PacketHandler handler) {
		switch(actionType) {
		case 0:
			handler.handle(dispatchOrder);
			break;
		case 1:
			handler.handle(transferOrder);
			break;
		}
	}

	@Override
	public final void refresh() {
		viewHolder.bind();
	}
	
	@Override
	protected final View createLeftView() {
		View view = View.inflate(context, LayoutIds.officerHeader, null);
		TextView nameView = (TextView) view.findViewById(ViewIds.officerName);
		
		gradeIcon = (ImageView) view.findViewById(ViewIds.officerGradeIcon);
		
		ImageView portraitView = (ImageView) view.findViewById(ViewIds.officerPortrait);
		levelLabel = (TextView) view.findViewById(ViewIds.officerLevel);
		typeText = (TextView) view.findViewById(ViewIds.officerType);
		OfficerInfo info = detailData.general;
		nameView.setText(info.name);
		
		ImageLoader.showImage(info.portraitId, ImageCategory.officer, portraitView);
		
		// rank is 1-based: rank 1 maps to airIds[0]. Rank 0 throws.
		gradeIcon.setImageResource(ResourceIds.airIds[info.rank - 1]);
		levelLabel.setText(new StringBuilder(panelContext.getString(StringIds.levelPrefix)).append(info.level).toString());
		typeText.setText(ResourceIds.shipIds[viewType]);
		return view;
	}
	
	@Override
	protected final View createRightView() {
		// Every holder field is looked up before bind, because bind dereferences each of them.
		View view = View.inflate(panelContext, LayoutIds.officerDetail, null);
		viewHolder = new DetailViewHolder(this);
		viewHolder.portrait = (ImageView) view.findViewById(ViewIds.detailPortrait);
		viewHolder.sideButton = (ImageView) view.findViewById(ViewIds.sideButton);
		viewHolder.progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);
		viewHolder.progressText = (TextView) view.findViewById(ViewIds.progressText);
		viewHolder.recallIcon = (ImageView) view.findViewById(ViewIds.recallIcon);
		viewHolder.dismissIcon = (ImageView) view.findViewById(ViewIds.dismissIcon);
		viewHolder.freeCountText = (TextView) view.findViewById(ViewIds.freeCountText);
		viewHolder.remainText = (TextView) view.findViewById(ViewIds.remainText);
		viewHolder.availableText = (TextView) view.findViewById(ViewIds.availableText);
		viewHolder.reserveText = (TextView) view.findViewById(ViewIds.reserveText);
		viewHolder.shortageText = (TextView) view.findViewById(ViewIds.shortageText);
		viewHolder.extraText = (TextView) view.findViewById(ViewIds.extraText);
		viewHolder.countText = (TextView) view.findViewById(ViewIds.countText);
		viewHolder.moveIcon = (ImageView) view.findViewById(ViewIds.moveIcon);
		viewHolder.valueText = (TextView) view.findViewById(ViewIds.valueText);
		viewHolder.clearIcon = (ImageView) view.findViewById(ViewIds.clearIcon);
		viewHolder.rankText = (TextView) view.findViewById(ViewIds.rankText);
		viewHolder.repairIcon = (ImageView) view.findViewById(ViewIds.repairIcon);
		viewHolder.hurtText = (TextView) view.findViewById(ViewIds.hurtText);
		viewHolder.injuredText = (TextView) view.findViewById(ViewIds.injuredText);
		viewHolder.woundedText = (TextView) view.findViewById(ViewIds.woundedText);
		viewHolder.sickText = (TextView) view.findViewById(ViewIds.sickText);
		viewHolder.fatigueText = (TextView) view.findViewById(ViewIds.fatigueText);
		viewHolder.historyList = (ListView) view.findViewById(ViewIds.historyList);
		viewHolder.listContainer = view.findViewById(ViewIds.listContainer);
		viewHolder.bind();
		// Paired with deleteObserver in onDestroy; without that removal the scheduler would keep
		// calling update on a closed panel.
		TickScheduler.getInstance().registerObserver(StateCodes.stateCode, this);
		return view;
	}

	@Override
	public final void onDestroy() {
		TickScheduler.getInstance().deleteObserver(this);
	}

	@Override
	public final void update(Observable observable, Object data) {
		// Reads the 11042 reply, the same request bind checks to decide whether the list shows.
		OwnerListReply reply = (OwnerListReply) NetworkManager.getInstance().createRequest(11042);
		if(reply.entries.size() > 0) {
			// count every entry down by one second and drop the expired ones
			for(int i = 0; i < reply.entries.size(); i++) {
				((OwnerEntry) reply.entries.get(i)).amount -= 1000L;
				// After remove(i) the next entry moves into index i, so i-- re-checks that slot:
				// amounts 500 and 3000 become -500, removed, and 2000, kept.
				if(((OwnerEntry) reply.entries.get(i)).amount <= 0L) {
					reply.entries.remove(i);
					i--;
				}
			}
			// The entries count down on every tick, but the adapter and list are refreshed only
			// while the panel is enabled.
			if(isEnabled()) {
				listAdapter.notifyDataSetChanged();
				viewHolder.historyList.invalidate();
			}
		}
	}
}
