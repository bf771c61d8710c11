/*
 * Shows one officer slot of a city as a tab. A filled slot shows a portrait, a name and four stat
 * values, a vacant slot shows a vacant label, and both show a list of detail entries. The attack
 * and move buttons send 14042 and 14036 with this panel as callback, and onResult chains the
 * replies. A successful 14036 or 14038 reloads 14043 and 14040, and a successful 14040 redraws the
 * view. The view fields are set only in createBodyView, which must run before refresh or any reply
 * that redraws.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.PairListResponse;
import com.belleria.war2victory.net.packet2.DetailListResponse;
import com.belleria.war2victory.net.packet2.DetailEntry;
import com.belleria.war2victory.net.packet2.ItemEntry;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.march.ResultCallback;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class OfficerDetailPanel extends TabItem
	implements ProtocolCallback, BitmapCallback, ResultCallback {
	
	/**
	 * refreshView reads this object again on every call rather than copying its values, so each
	 * redraw shows whatever it holds at that moment.
	 */
	final DetailListResponse officerData;
	
	private ImageView portrait;
	
	private TextView nameText;
	
	private TextView leadLabel;
	
	private TextView attackLabel;
	
	private TextView defenseLabel;
	
	private TextView moveLabel;
	
	private TextView leadValue;

	private TextView attackValue;

	private TextView defenseValue;

	private TextView moveValue;
	
	private Button attackButton;
	
	private Button moveButton;
	
	private LinearLayout listLayout;
	
	/**
	 * City id passed on to the 14042 and 14036 requests and to AssignDialog.
	 */
	final int cityId;
	
	/**
	 * Slot index passed on to the 14036 request and to AssignDialog.
	 */
	final int index;
	
	/**
	 * 0 until a chain starts, 1 after a successful 14036 and 2 after a successful 14038; only 2
	 * shows the done popup when 14040 succeeds.
	 */
	private int pendingAction;
	
	public OfficerDetailPanel(Context context, DetailListResponse officerData,
			int cityId, int index) {
		super(context);
		setTitleRes(StringIds.officerPostTitle);
		this.officerData = officerData;
		this.cityId = cityId;
		this.index = index;
	}
	
	/**
	 * A positive time (the officer id) means the slot is filled; 0 or less shows it as vacant with stats and
	 * the move button hidden.
	 */
	private void refreshView() {
		// 设置UI
		if (officerData.time > 0L) {
			// Loaded with this panel as callback, so a portrait not ready yet replaces the default image when it arrives.
			Bitmap bitmap = ImageLoader.loadImageAsync(officerData.name,
					ImageCategory.officer, this);
			if (bitmap != null) {
				portrait.setImageBitmap(bitmap);
			} else {
				portrait.setImageBitmap(ImageLoader.loadResource(DrawableIds.defaultPortrait));
			}
			nameText.setText(officerData.name);
			nameText.setTextColor(context.getResources().getColor(
					ColorIds.officerName));
			
			leadValue.setText(officerData.countA + "");
			attackValue.setText(officerData.countB + "");
			defenseValue.setText(officerData.countC + "");
			// Move shows countD plus countE added as numbers; the inner parentheses keep + from
			// becoming string concatenation, so 3 and 4 give "7", not "34".
			moveValue.setText((officerData.countD + officerData.countE) + "");
			
			leadLabel.setVisibility(View.VISIBLE);
			attackLabel.setVisibility(View.VISIBLE);
			defenseLabel.setVisibility(View.VISIBLE);
			moveLabel.setVisibility(View.VISIBLE);
			leadValue.setVisibility(View.VISIBLE);
			attackValue.setVisibility(View.VISIBLE);
			defenseValue.setVisibility(View.VISIBLE);
			moveValue.setVisibility(View.VISIBLE);
			
			moveButton.setVisibility(View.VISIBLE);
		} else {
			// setText is given a resource id here, so the vacant label comes from string
			// resources.
			nameText.setText(StringIds.officerVacant);
			nameText.setTextColor(context.getResources().getColor(
					ColorIds.officerVacant));
			portrait.setImageBitmap(ImageLoader.loadResource(DrawableIds.defaultPortrait));
			
			leadLabel.setVisibility(View.GONE);
			attackLabel.setVisibility(View.GONE);
			defenseLabel.setVisibility(View.GONE);
			moveLabel.setVisibility(View.GONE);
			leadValue.setVisibility(View.GONE);
			attackValue.setVisibility(View.GONE);
			defenseValue.setVisibility(View.GONE);
			moveValue.setVisibility(View.GONE);
			
			moveButton.setVisibility(View.GONE);
		}
		
		// listLayout is null until createBodyView runs. Each redraw clears it and adds one
		// ListEntryHolder view per entry, so rows do not pile up across redraws.
		if (listLayout != null) {
			listLayout.removeAllViews();
			int size = officerData.entries.size();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					DetailEntry officer = (DetailEntry) officerData.entries.get(i);
					ListEntryHolder holder = new ListEntryHolder(this, officer);
					listLayout.addView(holder.view);
				}
			}
		}
	}
	
	/**
	 * Both summary buttons are forced visible and bound to this panel: the garrison button to a
	 * GarrisonClickListener, the other to an AssignClickListener.
	 */
	@Override
	public final View createSummaryView() {
		RelativeLayout root = (RelativeLayout) View.inflate(context,
				LayoutIds2.officerSummary, null);
		
		((Button) root.findViewById(ViewIds.garrisonButton))
				.setOnClickListener(new GarrisonClickListener(this));
		root.findViewById(ViewIds.garrisonButton).setVisibility(View.VISIBLE);
		
		((Button) root.findViewById(ViewIds.garrisonBcButton))
				.setOnClickListener(new AssignClickListener(this));
		root.findViewById(ViewIds.garrisonBcButton).setVisibility(View.VISIBLE);
		
		return root;
	}
	
	/**
	 * Looks up every view refreshView touches before calling it, so the first draw happens here,
	 * and refresh and onResult depend on these fields being set.
	 */
	@Override
	public final View createBodyView() {
		ScrollView root = (ScrollView) View.inflate(context,
				LayoutIds2.officerDetail, null);
		
		TextView childTitle = (TextView) root
				.findViewById(ViewIds.officerTitle);
		// The title is set once here; refreshView does not redraw it.
		childTitle.setText(officerData.text);
		portrait = (ImageView) root.findViewById(ViewIds.officerPortrait);
		nameText = (TextView) root.findViewById(ViewIds.officerName);
		leadLabel = (TextView) root.findViewById(ViewIds.leadLabel);
		leadValue = (TextView) root.findViewById(ViewIds.leadValue);
		attackLabel = (TextView) root.findViewById(ViewIds.attackLabel);
		attackValue = (TextView) root.findViewById(ViewIds.attackValue);
		defenseLabel = (TextView) root.findViewById(ViewIds.defenseLabel);
		defenseValue = (TextView) root.findViewById(ViewIds.defenseValue);
		moveLabel = (TextView) root.findViewById(ViewIds.moveLabel);
		moveValue = (TextView) root.findViewById(ViewIds.moveValue);
		nameText.setVisibility(View.VISIBLE);
		
		attackButton = (Button) root.findViewById(ViewIds.attackButton);
		attackButton.setOnClickListener(new AttackClickListener(this));
		moveButton = (Button) root.findViewById(ViewIds.moveButton);
		moveButton.setOnClickListener(new MoveClickListener(this));
		
		listLayout = (LinearLayout) root.findViewById(ViewIds.entryList);
		refreshView();
		return root;
	}

	/**
	 * Dispatches on protocolId. Each success either opens a dialog or starts the reload chain.
	 * Each failure hides the overlay and, for every id except 14040, shows the server message.
	 */
	@Override
	public final void onResult(ProtocolRequest request) {
		if (request.protocolId == 14038) {
			if (request.stateCode == 1) {
				// The overlay stays up on success; the 14043 and 14040 reload that follows hides
				// it when 14040 replies, whether or not it succeeds.
				pendingAction = 2;
				NetworkManager.getInstance().sendByIdsFlagged(false, this,
						new int[] { 14043, 14040 });
			} else {
				GameActivity.instance.hideLoadingOverlay();
				// 显示错误消息提示框
				PopupManager.show(new TextPopup(context, request.message));
			}
		} else if (request.protocolId == 14041) {
			// 14041 opens the assign dialog with the fetched PairListResponse for this city and slot.
			GameActivity.instance.hideLoadingOverlay();
			if (request.stateCode == 1) {
				// The dialog's data comes from createRequest(14041), the id just answered, and the
				// dialog opens for this city with the constant 1 and this slot.
				PairListResponse assignInfo = (PairListResponse) NetworkManager.getInstance().createRequest(
						14041);
				new AssignDialog(context, getOwner(), assignInfo, cityId, 1,
						index).showNow();
			} else {
				// 显示错误消息提示框
				PopupManager.show(new TextPopup(context, request.message));
			}
		} else if (request.protocolId == 14042) {
			GameActivity.instance.hideLoadingOverlay();
			if (request.stateCode == 1) {
				// This panel is passed as the callback, so the chosen officer comes back through
				// onResult.
				new OfficerListDialog(context, (OfficerTabsDialog) getOwner(),
						this, officerData.time).showNow();
			} else {
				// 显示错误消息提示框
				PopupManager.show(new TextPopup(context, request.message));
			}
		} else if (request.protocolId == 14036) {
			if (request.stateCode == 1) {
				// Same reload as for 14038, but marked 1, so the redraw runs without the done
				// popup.
				pendingAction = 1;
				NetworkManager.getInstance().sendByIdsFlagged(false, this,
						new int[] { 14043, 14040 });
			} else {
				GameActivity.instance.hideLoadingOverlay();
				// 显示错误消息提示框
				PopupManager.show(new TextPopup(context, request.message));
			}
		} else if (request.protocolId == 14040) {
			if (request.stateCode == 1) {
				// The view is redrawn from officerData before the overlay is hidden.
				refreshView();
				GameActivity.instance.hideLoadingOverlay();
				if (pendingAction == 2) {
					PopupManager.show(new TextPopup(context, StringIds.officerActionDone));
				}
			} else {
				GameActivity.instance.hideLoadingOverlay();
			}
		}
	}
	
	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		// portrait is null before createBodyView, and a bitmap that arrives then is dropped.
		if (portrait != null) {
			portrait.setImageBitmap(bitmap);
		}
	}

	/**
	 * Receives the officer picked in OfficerListDialog as an ItemEntry and loads its portrait with
	 * this panel as callback. The attack button is then shown, and refreshView runs last, so it
	 * sets the portrait again from officerData.
	 */
	@Override
	public final void onResult(Object data) {
		ItemEntry officer = (ItemEntry) data;
		Bitmap bitmap = ImageLoader.loadImageAsync(officer.name,
				ImageCategory.officer, this);
		if (bitmap != null) {
			portrait.setImageBitmap(bitmap);
		}
		attackButton.setVisibility(View.VISIBLE);
		refreshView();
	}

	@Override
	public final void refresh() {
		refreshView();
	}
}
