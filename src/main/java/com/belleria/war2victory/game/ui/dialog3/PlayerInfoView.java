/*
 * Two-panel tab showing the player's profile. The left panel holds name, signature and head from
 * the 1017 profile object, and the right panel holds id, rank, position, guild, stats and the 1015
 * record list, with a footer action button. Every button goes through onClick, which either shows
 * a help text or sends protocol requests whose callback opens the next dialog when results arrive.
 * setHead and setSignature are called back by ListDialog and RenameDialog, and like setName they
 * update both the view and playerInfo.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.net.protocol2.ResourceEntry;
import com.belleria.war2victory.net.protocol2.ResourceListProtocol;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.popup.TwinPanelTab;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.util.UiUtils;

public final class PlayerInfoView extends TwinPanelTab implements
		View.OnClickListener, ProtocolCallback {

	public PlayerInfoView(final Context ctx) {
		super(ctx, StringIds.player_info_title);
	}

	/**
	 * Nothing is reloaded here; the views keep what the panel builders wrote unless the setters
	 * change them.
	 */
	@Override
	public final void refresh() {
	}

	/**
	 * The header views must exist before setName, setHead or setSignature run, because those write
	 * into nameText, headImage and signatureText.
	 */
	@Override
	protected final View createLeftView() {
		final View view = LayoutInflater.from(context).inflate(LayoutIds2.player_info_header, null);
		editHeadButton = (ImageView) view.findViewById(ViewIds.btn_edit_head);
		inviteButton = (ImageView) view.findViewById(ViewIds.btn_invite);
		dismissButton = (ImageView) view.findViewById(ViewIds.btn_dismiss);
		headImage = (ImageView) view.findViewById(ViewIds.player_head);
		nameText = (TextView) view.findViewById(ViewIds.player_name);
		signatureText = (TextView) view.findViewById(ViewIds.player_signature);

		nameText.setText(playerInfo.nickname);
		signatureText.setText(playerInfo.signature);
		ImageLoader.showImageById(playerInfo.headId, ImageCategory.head, headImage);
		// All three header buttons share this view's onClick, which tells them apart by view id.
		editHeadButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		dismissButton.setOnClickListener(this);
		return view;
	}

	@Override
	protected final View createRightView() {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(LayoutIds2.player_info_body, null);
		lastLoginText = (TextView) view.findViewById(ViewIds.text_last_login);
		idText = (TextView) view.findViewById(ViewIds.text_player_id);
		frameImage = (ImageView) view.findViewById(ViewIds.image_frame);
		helpButton = (ImageView) view.findViewById(ViewIds.btn_help);
		rankNameText = (TextView) view.findViewById(ViewIds.text_rank_name);
		rankImage = (ImageView) view.findViewById(ViewIds.image_rank);
		helpButton2 = (ImageView) view.findViewById(ViewIds.btn_help2);
		positionBlock = view.findViewById(ViewIds.layout_position);
		positionImage = (ImageView) view.findViewById(ViewIds.image_position);
		positionText = (TextView) view.findViewById(ViewIds.text_position);
		infoImage = (ImageView) view.findViewById(ViewIds.btn_info);
		listLayout = (LinearLayout) view.findViewById(ViewIds.layout_records);
		emptyText = (TextView) view.findViewById(ViewIds.text_records_empty);
		guildText = (TextView) view.findViewById(ViewIds.text_guild);
		badgeImage = (ImageView) view.findViewById(ViewIds.image_badge);
		titleText = (TextView) view.findViewById(ViewIds.text_title);
		powerText = (TextView) view.findViewById(ViewIds.text_power);
		killsText = (TextView) view.findViewById(ViewIds.text_kills);
		winsText = (TextView) view.findViewById(ViewIds.text_wins);
		levelText = (TextView) view.findViewById(ViewIds.text_level);
		scoreText = (TextView) view.findViewById(ViewIds.text_score);
		lastLoginText.setText(UiUtils.formatDate(playerInfo.lastLoginTime));
		// Numbers are turned into strings with + "" because setText with an int would treat the
		// value as a string resource id.
		idText.setText(playerInfo.playerId + "");
		// rank indexes ResourceIds.towerIds, so it must lie within that array. The same rank also
		// picks the rank image.
		rankNameText.setText(ResourceIds.towerIds[playerInfo.rank]);
		ImageLoader.showImageById(playerInfo.rank, ImageCategory.rank, rankImage);
		final int pos = playerInfo.position;
		// position indexes wallIds for the text even when it is 0. Position 0 hides the image
		// block with INVISIBLE, which keeps its space in the layout.
		positionText.setText(ResourceIds.wallIds[pos]);
		if (pos != 0) {
			ImageLoader.showImageById(pos, ImageCategory.position,
					positionImage);
		} else {
			positionBlock.setVisibility(View.INVISIBLE);
		}
		// A null or empty guild name shows the no_guild string instead.
		if (TextUtils.isEmpty(playerInfo.guildName)) {
			guildText.setText(StringIds.no_guild);
		} else {
			guildText.setText(playerInfo.guildName);
		}
		// A badgeId of -1 loads no badge, leaving badgeImage as the layout defines it.
		if (playerInfo.badgeId != -1) {
			ImageLoader.showImageById(playerInfo.badgeId, ImageCategory.badget,
					badgeImage);
		}
		titleText.setText(playerInfo.title);
		final String powerStr = context.getString(StringIds.power_format);
		// power_format receives power and rank as its two arguments, in that order.
		powerText
				.setText(String.format(powerStr, playerInfo.power, playerInfo.rank));
		killsText.setText(playerInfo.kills + "");
		winsText.setText(playerInfo.wins + "");
		levelText.setText(playerInfo.level + "");
		scoreText.setText(playerInfo.score + "");
		// Record rows come from the 1015 object. The loop runs to its count, which must not exceed
		// the size of entries.
		final ResourceListProtocol p2 = (ResourceListProtocol) NetworkManager.getInstance().createRequest(1015);
		if (p2.count > 0) {
			// listLayout is cleared before rows are added, so any children the layout defines are
			// replaced by the records.
			listLayout.removeAllViews();
			for (int i = 0; i < p2.count; ++i) {
				final View v = inflater.inflate(LayoutIds2.player_record_item, null);
				final TextView tv = (TextView) v.findViewById(ViewIds.text_record_content);
				final TextView tv2 = (TextView) v.findViewById(ViewIds.text_record_time);
				tv.setText(((ResourceEntry) p2.entries.get(i)).name);
				tv2.setText(context.getString(StringIds.record_time_label)
						+ UiUtils.formatDateTime(((ResourceEntry) p2.entries.get(i)).amount));
				listLayout
						.addView(v, new ViewGroup.LayoutParams(-1, -2));
			}
		} else {
			// With no records the list is left as inflated and the empty-text view is made
			// visible.
			emptyText.setVisibility(View.VISIBLE);
		}
		helpButton.setOnClickListener(this);
		helpButton2.setOnClickListener(this);
		infoImage.setOnClickListener(this);
		return view;
	}

	private ImageView frameImage;
	private ImageView helpButton;
	private TextView rankNameText;
	private ImageView infoImage;
	private LinearLayout listLayout;
	private TextView emptyText;
	private TextView guildText;
	private TextView lastLoginText;
	private ImageView rankImage;
	private ImageView helpButton2;
	private TextView levelText;
	private ImageView positionImage;
	private TextView killsText;
	private TextView winsText;
	private TextView idText;
	private TextView scoreText;
	private ImageView editHeadButton;
	private ImageView inviteButton;
	private ImageView dismissButton;
	ImageView headImage;
	private TextView nameText;
	private TextView signatureText;
	private View positionBlock;
	private ImageView badgeImage;
	private TextView titleText;
	private TextView powerText;

	/**
	 * playerInfo and cityInfo are the objects createRequest returns for 1017 and 1005. They are
	 * read at construction, before any panel is built, and the panels show their values as of
	 * build time.
	 */
	PlayerInfo playerInfo = (PlayerInfo) NetworkManager
			.getInstance().createRequest(1017);
	CityActionHandler cityInfo = (CityActionHandler) NetworkManager.getInstance()
			.createRequest(1005);
	private TextView positionText;
	private Button actionButton;

	/**
	 * Updates the header text and the cached nickname together, so later readers of playerInfo see
	 * the new value.
	 */
	public final void setName(final String str) {
		nameText.setText(str);
		playerInfo.nickname = str;
	}

	/**
	 * The int is a head id. A bitmap returned at once is shown immediately; otherwise
	 * HeadImageCallback sets it when loading ends. headId is updated either way, and the main UI's
	 * eventPanel is refreshed.
	 */
	public final void setHead(final int str) {
		final Bitmap bmp = ImageLoader.loadImageById(str, ImageCategory.head,
				new HeadImageCallback(this));
		if (bmp != null) {
			headImage.setImageBitmap(bmp);
		}
		playerInfo.headId = str;
		MainUiManager.getInstance().eventPanel.refresh();
	}

	@Override
	public final View createSummaryView() {
		final View view = LayoutInflater.from(context).inflate(LayoutIds2.player_info_footer, null);
		actionButton = (Button) view.findViewById(ViewIds.player_action_button);
		actionButton.setOnClickListener(this);
		return view;
	}

	/**
	 * RenameDialog calls this after a 1013 result with stateCode 1. It writes both the view and
	 * the cached signature field.
	 */
	public final void setSignature(final String str) {
		signatureText.setText(str);
		playerInfo.signature = str;
	}

	/**
	 * Only 1014 (sent by btn_invite) and 2026 open dialogs here. The overlay is hidden for every
	 * result, including other ids.
	 */
	@Override
	public final void onResult(final ProtocolRequest req) {
		GameActivity.instance.hideLoadingOverlay();
		switch (req.protocolId) {
		case 1014:
			new ListDialog(context, getOwner(), this).showNow();
			break;
		case 2026:
			new SeekBarDialog(context, getOwner()).showNow();
			break;
		}
	}

	/**
	 * Sends 1005 and 1017 with a new OpenPanelListener, which hides the overlay and opens
	 * IdInputDialog once 1017 returns.
	 */
	public final void refreshProfile() {
		GameActivity.instance.showLoadingOverlay();
		NetworkManager.getInstance().sendByIdsFlagged(false, new OpenPanelListener(this), new int[] {
				1005,
				1017
		});
	}

	/**
	 * Returns null until createLeftView has run.
	 */
	public final ImageView getEditHeadButton() {
		return editHeadButton;
	}

	@Override
	public final void onClick(final View view) {
		// Branches compare the clicked view's id; an id matching none of them does nothing.
		if (view.getId() == ViewIds.btn_edit_head) {
			refreshProfile();
		} else if (view.getId() == ViewIds.btn_invite) {
			GameActivity.instance.showLoadingOverlay();
			// This view is the callback, so the 1014 result reaches onResult and opens ListDialog.
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
					1014
			});
		} else if (view.getId() == ViewIds.btn_dismiss) {
			GameActivity.instance.showLoadingOverlay();
			// Sends the same 1005 and 1017 pair as refreshProfile, but AfterLoadListener opens
			// RenameDialog instead of IdInputDialog.
			NetworkManager.getInstance().sendByIdsFlagged(false, new AfterLoadListener(this), new int[] {
					1005,
					1017
			});
		} else if (view.getId() == ViewIds.player_action_button) {
			GameActivity.instance.showLoadingOverlay();
			// Only 1005 is requested; OpenDetailListener opens SeekBarDialog on whatever result
			// comes.
			NetworkManager.getInstance().sendByIdsFlagged(false, new OpenDetailListener(this),
					new int[] {
							1005
					});
		} else if (view.getId() == ViewIds.btn_help) {
			// The help buttons show string resources directly, with no request and no overlay.
			DialogHelper.showDialogForResId(StringIds.player_help_1, null);
		} else if (view.getId() == ViewIds.btn_help2) {
			DialogHelper.showDialogForResId(StringIds.player_help_2, null);
		} else if (view.getId() == ViewIds.btn_info) {
			DialogHelper.showDialogForResId(StringIds.player_help_3, null);
		}
	}
}
