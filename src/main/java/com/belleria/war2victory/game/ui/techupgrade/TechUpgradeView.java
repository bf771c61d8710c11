/*
 * A two-panel popup for upgrading one tech entry. The left panel shows the entry, and a seek bar
 * picks an amount that UpgradeSeekBarListener stores in selectedAmount before calling
 * refreshUpgradeButton. UpgradeClickListener sends request 14015 with the entry id and amount. On
 * success, onResult requests 14014, redisplays the entry at the same index, goes back and shows a
 * text from the 14015 request. All view fields are null until onCreateContentView has built the
 * body and footer.
 */
package com.belleria.war2victory.game.ui.techupgrade;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.MapPositionPacket;
import com.belleria.war2victory.net.packet2.RankingEntry;
import com.belleria.war2victory.net.packet2.RankingPacket;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;

public final class TechUpgradeView extends TwinPanelWindow implements ProtocolCallback {

	private TextView nameText;
	private ImageView iconView;
	private ImageView badgeIcon;
	private TextView maxText;
	private View lockedPanel;
	private View infoPanel;
	private ProgressBar progressBar;
	private TextView progressText;
	private View detailPanel;
	private TextView timeText;
	private TextView effectText;
	private TextView valueText;
	private TextView requirementText;
	private TextView costText;
	private ImageView statusIcon;
	/**
	 * Package-visible so UpgradeSeekBarListener can show the chosen amount.
	 */
	TextView amountText;
	private GameSeekBar seekBar;

	/**
	 * Written by UpgradeSeekBarListener and sent by UpgradeClickListener. It starts at 0, which
	 * keeps the button disabled.
	 */
	int selectedAmount;
	private Button upgradeButton;
	final RankingPacket techList;
	final int index;
	/**
	 * The entry whose flag and state gate the upgrade button. It is reassigned after a successful
	 * 14014 reply.
	 */
	private RankingEntry tech;

	public TechUpgradeView(Context context, PopupView owner,
			RankingPacket techList, int index) {
		super(context, owner);
		this.techList = techList;
		this.index = index;
		// Set before onCreateContentView. createBody reads techList and index to fill the views.
		this.tech = this.techList.entries.get(index);
		setTitleRes(StringIds.techUpgradeTitle);
		this.onCreateContentView();
	}

	@Override
	public final void onHide() {
		
	}

	@Override
	public final void onResume() {
		
	}

	@Override
	public final View createFooter() {
		RelativeLayout layout = (RelativeLayout) View.inflate(getContext(),
				LayoutIds2.techUpgradeBottom, null);
		upgradeButton = (Button) layout.findViewById(ViewIds.upgradeButton);
		// Starts disabled, and refreshUpgradeButton then decides from the amount and the tech. At
		// amount 0 it stays off.
		upgradeButton.setEnabled(false);
		upgradeButton
				.setOnClickListener(new UpgradeClickListener(this));
		refreshUpgradeButton();
		return layout;
	}

	private void showTech(RankingEntry tech) {
		// A null entry leaves every view unchanged.
		if (tech == null) {
			return;
		}

		iconView.setImageResource(DrawableIds.techIconDefault);
		ImageLoader.showImageById(tech.id, ImageCategory.alliancetech,
				iconView);

		// Flag 0 hides the badge, and any other value shows it.
		badgeIcon.setVisibility(tech.flag == 0 ? View.GONE : View.VISIBLE);

		nameText.setText(tech.name);

		// Level 0 hides the time and effect texts. No branch below sets them visible.
		if (tech.level == 0) {
			timeText.setVisibility(View.GONE);
			effectText.setVisibility(View.GONE);
		}

		// State 0 shows all detail panels and resets the amount widgets. State 1 hides them but
		// still sets the effect text. Any other state changes nothing past this point.
		if (tech.state == 0) {
			lockedPanel.setVisibility(View.VISIBLE);
			infoPanel.setVisibility(View.VISIBLE);
			requirementText.setVisibility(View.VISIBLE);
			valueText.setVisibility(View.VISIBLE);
			detailPanel.setVisibility(View.VISIBLE);
			// The range runs from 0 to techList.page, matching createBody.
			seekBar.setRange(0, techList.page);
			seekBar.setValue(0);
			amountText.setText("0");

			int max = tech.max;
			int current = tech.current;
			// For example, current 30 of max 120 fills the bar to a quarter and shows
			// progressFormat with 30 and 120.
			progressBar.setMax(max);
			progressBar.setProgress(current);

			String progress = this.getContext().getString(
					StringIds.progressFormat, current, max);
			progressText.setText(progress);

			effectText.setText(tech.effect);
			requirementText.setText(tech.value);

			int coins = tech.cost;
			// The cost label is joined directly to the formatted cost, for example costLabel
			// followed by costFormat filled with 500.
			String costText2 = this.getContext().getString(StringIds.costLabel)
					+ this.getContext().getString(StringIds.costFormat, coins);
			costText.setText(costText2);

			// Flag 1 uses the active text color and active status icon. Any other flag uses the
			// inactive pair.
			if (tech.flag == 1) {
				costText.setTextColor(this.getContext().getResources()
						.getColor(ColorIds.activeText));
				statusIcon.setImageResource(DrawableIds.statusActive);
			} else {
				costText.setTextColor(this.getContext().getResources()
						.getColor(ColorIds.inactiveText));
				statusIcon.setImageResource(DrawableIds.statusInactive);
			}
		} else if (tech.state == 1) {
			effectText.setText(tech.effect);
			lockedPanel.setVisibility(View.GONE);
			infoPanel.setVisibility(View.GONE);
			requirementText.setVisibility(View.GONE);
			valueText.setVisibility(View.GONE);
			detailPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing before createFooter creates the button. Amount 0 always disables it, and so do
	 * flag 1 and state 1 of the current tech.
	 */
	final void refreshUpgradeButton() {
		if (this.upgradeButton != null) {
			if (selectedAmount > 0) {

				// With a positive amount but no current tech, the button keeps whatever state it
				// had.
				if (this.tech == null) {
					return;
				}
				if (this.tech.flag == 1 || this.tech.state == 1) {
					upgradeButton.setEnabled(false);
					return;
				} else {

					this.upgradeButton.setEnabled(true);
				}

			} else {
				this.upgradeButton.setEnabled(false);
			}
		}
	}

	@Override
	public final void onResult(ProtocolRequest request) {
		// 14015 answers the upgrade. On failure the server message is shown and the overlay
		// hidden. On success the overlay stays up until the 14014 reply arrives.
		if (request.protocolId == 14015) {
			if (request.stateCode == 1) {
				// 升级成功后重新请求科技数据
				NetworkManager.getInstance().sendByIdsFlagged(false, this,
						new int[] { 14014 });
			} else {
				PopupManager.show(new TextPopup(this.getContext(),
						request.message));
				GameActivity.instance.hideLoadingOverlay();
			}
		} else if (request.protocolId == 14014) {
			// The overlay is hidden for any 14014 reply, whether it succeeded or not.
			GameActivity.instance.hideLoadingOverlay();
			if (request.stateCode == 1) {

				// The entry is read again from techList at the same index, redisplayed, and the
				// button state recomputed from it before going back.
				RankingEntry target = this.techList.entries.get(index);
				this.tech = null;
				this.tech = target;
				this.showTech(target);
				this.refreshUpgradeButton();
				this.goBack();

				// The success text is the name field of the 14015 request object from
				// createRequest, cast to MapPositionPacket just as UpgradeClickListener does.
				MapPositionPacket requestProtocol = (MapPositionPacket) NetworkManager
						.getInstance().createRequest(14015);
				PopupManager.show(new TextPopup(this.getContext(),
						requestProtocol.name));

			} else {
				PopupManager.show(new TextPopup(this.getContext(),
						request.message));
			}
		}
	}

	@Override
	protected final View createLeftView() {
		return View.inflate(getContext(), LayoutIds2.techUpgradeLeft, null);
	}

	@Override
	protected final View createRightView() {
		
		return View.inflate(getContext(), LayoutIds2.techUpgradeRight, null);
	}

	@Override
	public final View createBody() {
		// Every view below is looked up in the view the superclass builds.
		View left = super.createBody();
		statusIcon = (ImageView) left.findViewById(ViewIds.statusIcon);
		lockedPanel = left.findViewById(ViewIds.lockedPanel);
		detailPanel = left.findViewById(ViewIds.detailPanel);
		infoPanel = left.findViewById(ViewIds.infoPanel);
		nameText = (TextView) left.findViewById(ViewIds.techName);
		iconView = (ImageView) left.findViewById(ViewIds.techIcon);
		badgeIcon = (ImageView) left.findViewById(ViewIds.techBadge);
		progressBar = (ProgressBar) left
				.findViewById(ViewIds.progressBar);
		progressText = (TextView) left
				.findViewById(ViewIds.progressText);
		amountText = (TextView) left.findViewById(ViewIds.amountText);
		seekBar = (GameSeekBar) left.findViewById(ViewIds.amountSeekBar);
		// For example, page 5 allows amounts 0 through 5.
		seekBar.setRange(0, techList.page);
		seekBar.setValueListener(new UpgradeSeekBarListener(this));
		costText = (TextView) left.findViewById(ViewIds.costText);
		timeText = (TextView) left
				.findViewById(ViewIds.timeText);
		effectText = (TextView) left
				.findViewById(ViewIds.effectText);
		valueText = (TextView) left.findViewById(ViewIds.valueText);
		requirementText = (TextView) left.findViewById(ViewIds.requirementText);
		maxText = (TextView) left.findViewById(ViewIds.maxText);
		// All views must be bound before this call, because showTech writes to them.
		this.showTech(this.techList.entries.get(index));
		return left;
	}

}
